/*
 * Links a WeatherCity to the integer city id used under one WeatherProvider. This row owns the
 * link, and the city's weatherProviderCity list is its inverse side.
 */
package ru.elrinex.middleware.model.weather;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Entity
public class WeatherProviderCity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * The city is serialized without its lists, which keeps Jackson from cycling back into this
     * row.
     */
    @ManyToOne
    @JsonIgnoreProperties({"weatherCityLocales", "weatherProviderCity"})
    private WeatherCity weatherCity;

    /**
     * Stored as the constant's name, so reordering WeatherProvider constants leaves stored rows
     * readable but renaming one does not.
     */
    @Enumerated(EnumType.STRING)
    private WeatherProvider weatherProvider;

    /**
     * The source's own id for the city, separate from this row's generated id.
     */
    private Integer weatherProviderCityId;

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

    public WeatherProvider getWeatherProvider() {
        return weatherProvider;
    }

    public void setWeatherProvider(WeatherProvider weatherProvider) {
        this.weatherProvider = weatherProvider;
    }

    public Integer getWeatherProviderCityId() {
        return weatherProviderCityId;
    }

    public void setWeatherProviderCityId(Integer weatherProviderCityId) {
        this.weatherProviderCityId = weatherProviderCityId;
    }
}
