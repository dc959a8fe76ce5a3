/*
 * The private methods annotated with JsonProperty receive the nested JSON objects and copy single
 * values into flat private fields, which the getters then expose. description is not taken from
 * those nested objects; it is set through its public setter. Apart from description, the class has
 * no setters, so the parsed values cannot be changed from outside.
 */
package ru.elrinex.middleware.api.tvipapi.dto.weather.owm;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A 3-hour point of an OpenWeatherMap forecast, read from its nested "main", "weather" and "wind"
 * objects and written flat for the device. The id is the weather condition id; the temperature and
 * wind speed are in the units the forecast was asked in.
 */
public class Forecast {

    private long dt;
    private double temp;
    private int humidity;
    private double windSpeed;
    private int id;
    private String icon;
    private String description;

    public long getDt() {
        return dt;
    }

    public double getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("main")
    private void readMain(Map<String, Number> main) {
        // Only temp and humidity are taken from main; other keys in it are dropped.
        temp = main.get("temp").doubleValue();
        humidity = main.get("humidity").intValue();
    }

    @JsonProperty("weather")
    private void readWeather(List<Map<String, Object>> weather) {
        // Only the first entry of the weather array is read; any later entries are ignored.
        id = ((Number) weather.get(0).get("id")).intValue();
        icon = (String) weather.get(0).get("icon");
    }

    @JsonProperty("wind")
    private void readWind(Map<String, Number> wind) {
        // Only speed is kept from wind.
        windSpeed = wind.get("speed").doubleValue();
    }
}
