/*
 * Exposes the admin REST endpoints for weather cities under /admin/rest/weather. The inherited
 * CRUD operations apply, except that save and both deletes are routed through WeatherCityService
 * instead of the repository. There are also endpoints to search cities through
 * OpenWeatherMapService and to set the default city.
 */
package ru.elrinex.middleware.api.admin.controller.weather;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.weather.CityResult;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherResource;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.repository.weather.WeatherCityRepository;
import ru.elrinex.middleware.services.weather.OpenWeatherMapService;
import ru.elrinex.middleware.services.weather.WeatherCityService;

@JsonViewCrudInfo(detailedClass = WeatherCity.FullView.class)
@RequestMapping("/admin/rest/weather")
@RestController
public class WeatherCityController extends AbstractCrudController<WeatherCity, Integer, WeatherCityRepository>
        implements WeatherResource {

    private final OpenWeatherMapService openWeatherMapService;

    private final WeatherCityService weatherCityService;

    @Autowired
    public WeatherCityController(
            OpenWeatherMapService openWeatherMapService,
            WeatherCityRepository weatherCityRepository,
            WeatherCityService weatherCityService
    ) {
        super(weatherCityRepository);
        this.openWeatherMapService = openWeatherMapService;
        this.weatherCityService = weatherCityService;
    }

    /**
     * Looks up cities by the q parameter through OpenWeatherMapService and returns its CityResult
     * as is. Nothing is stored.
     */
    @GetMapping(path = "/city")
    public CityResult findOpenWeatherMapCity(@RequestParam("q") String query) {
        return openWeatherMapService.findCity(query);
    }

    /**
     * Saving goes through WeatherCityService rather than the inherited save, and the response is
     * serialized in LIST mode.
     */
    @Override
    @PostMapping
    @SerializationAs(SerializationAs.SerializationMode.LIST)
    public WeatherCity save(@RequestBody WeatherCity weatherCity) {
        return weatherCityService.save(weatherCity);
    }

    /**
     * Hands the posted city to the service to become the default, and returns no body.
     */
    @PostMapping(path = "/city/default")
    public void updateDefaultCity(@RequestBody WeatherCity weatherCity) {
        weatherCityService.updateDefaultCity(weatherCity);
    }

    @Override
    @DeleteMapping(path = "/{id}")
    public void delete(@PathVariable("id") Integer id) {
        // Wrapping the id in a one-element list lets single and bulk deletes share the service's
        // delete path.
        weatherCityService.delete(Collections.singletonList(id));
    }

    @Override
    @DeleteMapping
    public void delete(@RequestBody List<Integer> entityIds) {
        weatherCityService.delete(entityIds);
    }

}
