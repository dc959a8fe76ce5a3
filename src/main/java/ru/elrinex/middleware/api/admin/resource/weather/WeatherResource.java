/*
 * Declares the admin REST contract for weather cities under /admin/rest/weather: CrudResource's
 * operations, typed for WeatherCity, plus a city search and a default-city update.
 */
package ru.elrinex.middleware.api.admin.resource.weather;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.api.admin.dto.weather.CityResult;
import ru.elrinex.middleware.model.weather.WeatherCity;

@Path("/admin/rest/weather")
@Produces("application/json")
@Consumes("application/json")
public interface WeatherResource extends CrudResource<WeatherCity, Integer> {

    /**
     * The search text arrives as the q query parameter and the result comes back as a CityResult.
     */
    @GET
    @Path("/city")
    CityResult findOpenWeatherMapCity(@QueryParam("q") String query);

    /**
     * Takes the city as a JSON body at /admin/rest/weather/city/default and returns no body.
     */
    @POST
    @Path("/city/default")
    void updateDefaultCity(WeatherCity weatherCity);
}
