/*
 * Weather sources a city can be mapped to, stored by name in WeatherProviderCity rows.
 */
package ru.elrinex.middleware.model.weather;

public enum WeatherProvider {
    OPEN_WEATHER_MAP,
}
