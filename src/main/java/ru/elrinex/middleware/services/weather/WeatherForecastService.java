/*
 * Serves weather forecasts from OpenWeatherMapService, either for a given city id or for a
 * provider's default city. The default city id comes from a cached lookup. That lookup is called
 * through the injected proxy of this same service, so the cache applies.
 */
package ru.elrinex.middleware.services.weather;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.dto.weather.owm.ForecastResult;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.repository.weather.WeatherCityRepository;

@Service
public class WeatherForecastService {

    private final OpenWeatherMapService openWeatherMapService;
    private final WeatherCityRepository weatherCityRepository;
    // Proxied self-reference so that the cached default city lookup is used
    private final WeatherForecastService weatherForecastService;

    @Autowired
    public WeatherForecastService(OpenWeatherMapService openWeatherMapService, WeatherCityRepository weatherCityRepository, @Lazy WeatherForecastService weatherForecastService) {
        this.openWeatherMapService = openWeatherMapService;
        this.weatherCityRepository = weatherCityRepository;
        this.weatherForecastService = weatherForecastService;
    }

    /**
     * Fetches the forecast directly for the given city id, with no check that the city is a
     * provider's default.
     */
    public ForecastResult get(int cityId) throws NoForecastException {
        return openWeatherMapService.getForecast(cityId);
    }

    /**
     * Cached per provider id and evicted by WeatherCityService.updateDefaultCity and delete. A
     * thrown exception caches nothing, so the next call queries the repository again.
     */
    @Cacheable(cacheNames = "providerDefaultWeatherCity", key = "#provider.id")
    public Integer getDefaultWeatherCity(Provider provider) throws NoForecastException {
        WeatherCity weatherCity = weatherCityRepository.findOneByProviderAndCityDefault(provider, true);
        if (weatherCity == null) {
            throw new NoForecastException("No default city found.");
        }
        return weatherCity.getId();
    }

    /**
     * Resolves the provider's default city id, then fetches its forecast. A provider without a
     * default raises NoForecastException before any forecast request is made.
     */
    public ForecastResult get(Provider deviceProvider) throws NoForecastException {
        return openWeatherMapService.getForecast(weatherForecastService.getDefaultWeatherCity(deviceProvider));
    }

}
