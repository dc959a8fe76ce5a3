/*
 * Declares the admin REST contract for localized weather city names: CrudResource's operations,
 * typed for WeatherCityLocale with Integer ids, served at /admin/rest/weather/city/locale.
 */
package ru.elrinex.middleware.api.admin.resource.weather;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;

@Path("/admin/rest/weather/city/locale")
@Produces("application/json")
@Consumes("application/json")
public interface WeatherCityLocaleResource extends CrudResource<WeatherCityLocale, Integer> {
}
