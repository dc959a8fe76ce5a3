/*
 * Persists one localized name of a WeatherCity: a locale string and the name shown for it. This
 * row owns the link to the city, and the city's weatherCityLocales list is only its inverse side.
 */
package ru.elrinex.middleware.model.weather;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Entity
public class WeatherCityLocale {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * The nested city is written without its two lists, so serializing a locale does not loop back
     * through the city into its locales.
     */
    @ManyToOne
    @JsonIgnoreProperties({"weatherCityLocales", "weatherProviderCity"})
    private WeatherCity weatherCity;

    private String locale;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public WeatherCity getWeatherCity() {
        return weatherCity;
    }

    public void setWeatherCity(WeatherCity weatherCity) {
        this.weatherCity = weatherCity;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
