/*
 * GXT property access for weather cities. Together with the key and enabled accessors from its
 * parent interfaces, it adds a ValueProvider for the city name.
 */
package ru.elrinex.middleware.adm.client.data.properties.weather;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.weather.WeatherCity;

public interface WeatherCityProperties extends ImprovedPropertyAccess<WeatherCity, Integer>, HasEnabledProperties<WeatherCity> {

    ValueProvider<WeatherCity, String> name();
}
