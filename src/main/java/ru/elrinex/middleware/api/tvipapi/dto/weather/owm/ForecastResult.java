/*
 * Jackson reads the list array of the OpenWeatherMap answer into Forecast points through the
 * setter.
 */
package ru.elrinex.middleware.api.tvipapi.dto.weather.owm;

import java.util.List;

/**
 * An OpenWeatherMap forecast: its 3-hour points.
 */
public class ForecastResult {

    private List<Forecast> list;

    public List<Forecast> getList() {
        return list;
    }

    public void setList(List<Forecast> list) {
        this.list = list;
    }
}
