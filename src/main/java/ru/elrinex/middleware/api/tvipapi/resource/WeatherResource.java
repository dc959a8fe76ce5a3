/*
 * Declares GET endpoints for a weather forecast by city id and for the list of cities, both under
 * a shared /json/weather prefix.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.tvipapi.dto.weather.City;
import ru.elrinex.middleware.api.tvipapi.dto.weather.owm.ForecastResult;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;

@Path("")
public interface WeatherResource {
    public static final String PATH = "/json/weather";
    /**
     * Joining the prefix with the suffix gives /json/weather/forecast.json.
     */
    public static final String FORECAST_PATH = PATH + "/forecast.json";
    public static final String CITY_PATH = PATH + "/city.json";

    public static final String CITY_ID_PARAM = "city";

    /**
     * Reads the city id from the query parameter city, so a request like forecast.json?city=5
     * passes 5. When the parameter is absent, JAX-RS passes null.
     */
    @GET
    @Path(FORECAST_PATH)
    TvipApiBasicResponse<ForecastResult> forecast(@QueryParam(CITY_ID_PARAM) Integer cityId);

    @GET
    @Path(CITY_PATH)
    TvipApiBasicResponse<List<City>> cities();
}
