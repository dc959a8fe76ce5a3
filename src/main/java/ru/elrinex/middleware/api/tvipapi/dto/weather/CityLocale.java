/*
 * Immutable pair of a locale code and the city's name in that locale, exposed only through
 * getters.
 */
package ru.elrinex.middleware.api.tvipapi.dto.weather;

public final class CityLocale {
    private final String locale;
    private final String name;

    public CityLocale(String locale, String name) {
        this.locale = locale;
        this.name = name;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }
}
