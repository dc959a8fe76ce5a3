/*
 * Calls the OpenWeatherMap REST API to search for cities and to fetch forecasts for cities stored
 * in the database. getForecast maps a WeatherCity id to its provider link and then requests the
 * forecast. forecastGathering walks every linked city and calls forecast through the proxied
 * self-reference, so the ForecastCachePut annotation takes effect on each call. The API key and
 * units are read from ConfigurationService on every request, so configuration changes apply
 * without a restart.
 */
package ru.elrinex.middleware.services.weather;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import ru.elrinex.middleware.api.admin.dto.weather.CityResult;
import ru.elrinex.middleware.api.tvipapi.dto.weather.owm.Forecast;
import ru.elrinex.middleware.api.tvipapi.dto.weather.owm.ForecastResult;
import ru.elrinex.middleware.cache.ForecastCachePut;
import ru.elrinex.middleware.cache.ForecastCacheable;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.weather.WeatherProvider;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;
import ru.elrinex.middleware.repository.weather.WeatherProviderCityRepository;

/**
 * Public methods run in a transaction, but the outbound HTTP calls take part in it only through
 * the repository reads around them.
 */
@Transactional
@Service
public class OpenWeatherMapService {

    private static final Logger logger = LogManager.getLogger(OpenWeatherMapService.class);

    /**
     * Built here with default settings rather than injected, and shared by every request this bean
     * makes.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    /**
     * Anonymous subclasses keep the generic type so exchange can deserialize the JSON body into
     * it.
     */
    private final ParameterizedTypeReference<CityResult> cityResultTypeReference = new ParameterizedTypeReference<CityResult> () {};
    private final ParameterizedTypeReference<ForecastResult> forecastParameterizedTypeReference = new ParameterizedTypeReference<ForecastResult>() {};

    private final ConfigurationService configurationService;
    private final WeatherProviderCityRepository weatherProviderCityRepository;
    // Proxied self-reference so that calls go through the cache annotations
    private final OpenWeatherMapService openWeatherMapService;
    private final MessageSource messageSource;

    private final String OPEN_WEATHER_MAP_ENDPOINT = "http://api.openweathermap.org/data/2.5";
    private final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    @Autowired
    public OpenWeatherMapService(@Lazy OpenWeatherMapService openWeatherMapService, ConfigurationService configurationService, WeatherProviderCityRepository weatherProviderCityRepository, MessageSource messageSource) {
        this.openWeatherMapService = openWeatherMapService;
        this.configurationService = configurationService;
        this.weatherProviderCityRepository = weatherProviderCityRepository;
        this.messageSource = messageSource;
    }

    /**
     * A 404 from the find endpoint yields an empty CityResult instead of an error; other client
     * errors and failures are logged and rethrown.
     */
    public CityResult findCity(String query) {
        // The {query} and {key} placeholders are filled by name from the map below when
        // buildAndExpand runs.
        UriComponentsBuilder uriComponents = UriComponentsBuilder.fromUriString(OPEN_WEATHER_MAP_ENDPOINT + "/find?q={query}&type=like&appid={key}");

        Map<String, Object> params = new HashMap<>();
        params.put("query", query);
        params.put("key", configurationService.getOpenWeatherMapApiKey());

        RequestEntity<Void> request = RequestEntity.get(uriComponents.buildAndExpand(params).toUri())
                .accept(MediaType.APPLICATION_JSON)
                .build();

        try {
            ResponseEntity<CityResult> result = restTemplate.exchange(request, cityResultTypeReference);
            return result.getBody();
        } catch (HttpClientErrorException e) {
            logger.error(e);
            // The find endpoint's 404 is treated as no matches, so callers see an empty result
            // rather than an error.
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return new CityResult();
            } else {
                throw e;
            }
        } catch (Exception e) {
            logger.error(e);
            // Non-client errors such as connection failures or 5xx responses propagate unchanged
            // to the caller.
            throw e;
        }
    }

    /**
     * When called through the Spring proxy, this runs on an executor thread and the caller returns
     * at once.
     */
    @Async
    public void forecastGathering() {
        List<WeatherProviderCity> weatherProviderCities = weatherProviderCityRepository.findAllByWeatherProvider(WeatherProvider.OPEN_WEATHER_MAP);
        for (WeatherProviderCity weatherProviderCity: weatherProviderCities) {
            try {
                // Going through the proxy rather than this is what lets the annotations on
                // forecast apply.
                openWeatherMapService.forecast(weatherProviderCity);
            } catch (NoForecastException | RuntimeException e) {
                // Only logged, so one failing city does not stop the others from being refreshed.
                logger.error(e);
            }
        }
    }

    @ForecastCacheable
    public ForecastResult getForecast(int weatherCityId) throws NoForecastException {
        WeatherProviderCity weatherProviderCity = weatherProviderCityRepository.findByWeatherProviderAndWeatherCityId(WeatherProvider.OPEN_WEATHER_MAP, weatherCityId);
        // Null means the city has no OpenWeatherMap link, so there is nothing to request.
        if (weatherProviderCity == null) {
            throw new NoForecastException();
        }

        // This is an internal call, so it does not pass through the proxy; only getForecast's own
        // annotation covers the result.
        return forecast(weatherProviderCity);
    }

    /**
     * Asks the provider for the city's forecast in the configured units. A 4xx response is only
     * logged and ends as a NoForecastException with the default message; any other failure is
     * wrapped.
     */
    @ForecastCachePut
    public ForecastResult forecast(WeatherProviderCity weatherProviderCity) throws NoForecastException {

        UriComponentsBuilder uriComponents = UriComponentsBuilder.fromUriString(OPEN_WEATHER_MAP_ENDPOINT + "/forecast?id={cityId}&appid={key}&units={units}");

        Map<String, Object> params = new HashMap<>();
        // This is the provider's own city id, not the WeatherCity id that getForecast receives.
        params.put("cityId", weatherProviderCity.getWeatherProviderCityId());
        params.put("key", configurationService.getOpenWeatherMapApiKey());
        params.put("units", configurationService.getOpenWeatherMapUnits());

        RequestEntity<Void> request = RequestEntity.get(uriComponents.buildAndExpand(params).toUri())
                .accept(MediaType.APPLICATION_JSON)
                .build();

        // Stays empty when a client error was caught or the body was null, and both cases reach
        // the throw below.
        Optional<ForecastResult> forecastResult = Optional.empty();
        try {
            ResponseEntity<ForecastResult> result = restTemplate.exchange(request, forecastParameterizedTypeReference);
            forecastResult = Optional.ofNullable(result.getBody());
        } catch (HttpClientErrorException e) {
            // The exception is not rethrown; forecastResult stays empty, so the check below throws
            // a NoForecastException without a message.
            logger.error(e);
        } catch (Exception e) {
            logger.error(e);
            // Only the cause is passed on, so the outer exception's message is lost, and the cause
            // may be null.
            throw new NoForecastException(e.getCause());
        }

        if (!forecastResult.isPresent()) {
            throw new NoForecastException();
        } else {
            for (Forecast forecast: forecastResult.get().getList()) {
                // Descriptions come from message keys such as "weather.code.800" for id 800,
                // always in English; a missing key makes getMessage throw NoSuchMessageException.
                forecast.setDescription(messageSource.getMessage("weather.code." + forecast.getId(), new Object[] {}, DEFAULT_LOCALE));
            }
            // Returns the same object whose entries were given descriptions in the loop.
            return forecastResult.get();
        }

    }
}
