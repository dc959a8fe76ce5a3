/*
 * Immutable pair of a city id and its list of localized names.
 */
package ru.elrinex.middleware.api.tvipapi.dto.weather;

import java.util.List;

public final class City {
    private final Integer id;
    private final List<CityLocale> locales;

    public City(Integer id, List<CityLocale> locales) {
        this.id = id;
        this.locales = locales;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the same list given to the constructor, so edits to it change this city.
     */
    public List<CityLocale> getLocales() {
        return locales;
    }

}
