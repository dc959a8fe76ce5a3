/*
 * Spring Data repository for city locales; its derived delete removes every locale of one city and
 * needs an active transaction.
 */
package ru.elrinex.middleware.repository.weather;

import org.springframework.data.jpa.repository.Modifying;

import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.repository.BaseRepository;

public interface WeatherCityLocaleRepository extends BaseRepository<WeatherCityLocale, Integer> {

    @Modifying
    void deleteByWeatherCityId(Integer weatherCityId);

}
