/*
 * Persists a city for weather data that belongs to one Provider, with its localized names in
 * WeatherCityLocale rows and its ids at outside weather sources in WeatherProviderCity rows. Both
 * lists are the inverse side of the weatherCity field in those entities, so the child rows own the
 * link: adding a child to a list here without setting its weatherCity stores no link. When the
 * children serialize their parent they drop both lists, which keeps Jackson from cycling from city
 * to child and back.
 */
package ru.elrinex.middleware.model.weather;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import com.fasterxml.jackson.annotation.JsonView;

import ru.elrinex.middleware.model.Provider;

@Entity
public class WeatherCity {

    /**
     * Jackson view marker: when output is written with an active view, weatherProviderCity appears
     * only if that view is FullView or extends it.
     */
    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    private Boolean enabled;

    @ManyToOne
    private Provider provider;

    /**
     * A new city starts as not default rather than null.
     */
    private Boolean cityDefault = false;

    private String cityLocaleDefault;

    @OneToMany(mappedBy = "weatherCity")
    private List<WeatherCityLocale> weatherCityLocales = new ArrayList<>();

    @JsonView(FullView.class)
    @OneToMany(mappedBy = "weatherCity")
    private List<WeatherProviderCity> weatherProviderCity = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public Boolean getCityDefault() {
        return cityDefault;
    }

    public void setCityDefault(Boolean cityDefault) {
        this.cityDefault = cityDefault;
    }

    public String getCityLocaleDefault() {
        return cityLocaleDefault;
    }

    public void setCityLocaleDefault(String cityLocaleDefault) {
        this.cityLocaleDefault = cityLocaleDefault;
    }

    public List<WeatherCityLocale> getWeatherCityLocales() {
        return weatherCityLocales;
    }

    public void setWeatherCityLocales(List<WeatherCityLocale> weatherCityLocales) {
        this.weatherCityLocales = weatherCityLocales;
    }

    public List<WeatherProviderCity> getWeatherProviderCity() {
        return weatherProviderCity;
    }

    public void setWeatherProviderCity(List<WeatherProviderCity> weatherProviderCity) {
        this.weatherProviderCity = weatherProviderCity;
    }
}
