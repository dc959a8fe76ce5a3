/*
 * Spring Data repository linking weather providers to cities: it lists a provider's links, finds
 * one link by provider and city id, and deletes all links of a city inside a transaction.
 */
package ru.elrinex.middleware.repository.weather;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;

import ru.elrinex.middleware.model.weather.WeatherProvider;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;
import ru.elrinex.middleware.repository.BaseRepository;

public interface WeatherProviderCityRepository extends BaseRepository<WeatherProviderCity, Integer> {

    @Modifying
    void deleteByWeatherCityId(Integer weatherCityId);

    List<WeatherProviderCity> findAllByWeatherProvider(WeatherProvider weatherProvider);

    WeatherProviderCity findByWeatherProviderAndWeatherCityId(WeatherProvider weatherProvider, Integer weatherCityId);

}
