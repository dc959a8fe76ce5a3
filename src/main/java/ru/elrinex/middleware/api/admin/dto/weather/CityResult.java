/*
 * Wraps the cities of one search response.
 */
package ru.elrinex.middleware.api.admin.dto.weather;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The cities an OpenWeatherMap search found; its "list", kept under that name for the admin client.
 */
public class CityResult {

    /**
     * Starts as an empty list, so a response with no list key gives an empty result rather than
     * null.
     */
    @JsonProperty("list")
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
