/*
 * Device-facing weather endpoints: a forecast for a given city or for the device's provider, and
 * the provider's list of cities. Both endpoints find the provider through provider(), from the id
 * on the current connection, and leave the fetching to the weather services. The only translated
 * failure is NoForecastException, which becomes a 404 refusal.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.dto.weather.City;
import ru.elrinex.middleware.api.tvipapi.dto.weather.owm.ForecastResult;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.resource.WeatherResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.services.weather.NoForecastException;
import ru.elrinex.middleware.services.weather.WeatherCityService;
import ru.elrinex.middleware.services.weather.WeatherForecastService;

@RestController
public class WeatherController implements WeatherResource {

    private final RemoteDeviceService remoteDeviceService;
    private final ProviderRepository providerRepository;
    private final WeatherCityService weatherCityService;
    private final WeatherForecastService weatherForecastService;

    public WeatherController(RemoteDeviceService remoteDeviceService, ProviderRepository providerRepository,
                             WeatherCityService weatherCityService, WeatherForecastService weatherForecastService) {
        this.remoteDeviceService = remoteDeviceService;
        this.providerRepository = providerRepository;
        this.weatherCityService = weatherCityService;
        this.weatherForecastService = weatherForecastService;
    }

    /**
     * A missing forecast (or a provider without a default city) is answered as not found.
     */
    @Override
    @GetMapping(FORECAST_PATH)
    public TvipApiBasicResponse<ForecastResult> forecast(@RequestParam(name = CITY_ID_PARAM, required = false) Integer cityId) {
        try {
            // A given cityId wins over the provider: a request naming city 5 forecasts city 5
            // whatever the device's provider is.
            return new TvipApiBasicResponse<>(cityId == null ? weatherForecastService.get(provider()) : weatherForecastService.get(cityId));
        } catch (NoForecastException e) {
            // The service's message is passed on unchanged as the error text.
            throw new TvipApiNotFoundException(e.getMessage());
        }
    }

    @Override
    @GetMapping(CITY_PATH)
    public TvipApiBasicResponse<List<City>> cities() {
        // Returns whatever WeatherCityService lists for the device's provider.
        return new TvipApiBasicResponse<>(weatherCityService.getCities(provider()));
    }

    /**
     * The provider detected for the request's device.
     */
    private Provider provider() {
        // Looked up by the provider id on the connection; the device's account plays no part.
        return providerRepository.getOne(remoteDeviceService.getDeviceConnection().getProviderId());
    }
}
