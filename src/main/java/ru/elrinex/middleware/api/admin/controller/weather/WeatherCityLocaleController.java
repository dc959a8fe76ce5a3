/*
 * Exposes the inherited CRUD endpoints for WeatherCityLocale entities under
 * /admin/rest/weather/city/locale, with no endpoints or overrides of its own. Detailed responses
 * use the WeatherCity.FullView serialization view.
 */
package ru.elrinex.middleware.api.admin.controller.weather;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.weather.WeatherCityLocaleResource;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.repository.weather.WeatherCityLocaleRepository;

@JsonViewCrudInfo(detailedClass = WeatherCity.FullView.class)
@RequestMapping("/admin/rest/weather/city/locale")
@RestController
public class WeatherCityLocaleController
        extends AbstractCrudController<WeatherCityLocale, Integer, WeatherCityLocaleRepository>
        implements WeatherCityLocaleResource {

    @Autowired
    public WeatherCityLocaleController(WeatherCityLocaleRepository weatherCityLocaleRepository) {
        // The repository passed to the base class serves every inherited operation.
        super(weatherCityLocaleRepository);
    }

}
