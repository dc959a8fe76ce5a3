/*
 * Spring Data repository for weather cities, with lookups by provider and bulk JPQL updates of the
 * default flags.
 */
package ru.elrinex.middleware.repository.weather;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.repository.BaseRepository;

public interface WeatherCityRepository extends BaseRepository<WeatherCity, Integer> {

    List<WeatherCity> findAllByProvider(Provider provider);

    /**
     * Returns a single entity, so if more than one row matches, the query fails.
     */
    WeatherCity findOneByProviderAndCityDefault(Provider provider, Boolean cityDefault);

    /**
     * Clears cityDefault for every city of the provider in one bulk update; bulk updates skip the
     * persistence context, so entities already loaded keep stale values.
     */
    @Modifying
    @Query("UPDATE WeatherCity wc SET wc.cityDefault = false WHERE wc.provider.id = :provider")
    void resetDefaultByProvider(@Param("provider") Integer providerId);

    /**
     * Writes both fields by id, storing null if null is passed.
     */
    @Modifying
    @Query("UPDATE WeatherCity wc SET wc.cityDefault = :cityDefault, wc.cityLocaleDefault = :cityLocaleDefault WHERE wc.id = :id")
    void partialUpdate(@Param("cityDefault") Boolean cityDefault,
                       @Param("cityLocaleDefault") String cityLocaleDefault,
                       @Param("id") Integer id);

}
