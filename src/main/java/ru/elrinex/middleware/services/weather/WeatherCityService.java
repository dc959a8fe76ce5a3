/*
 * Persists weather cities with their provider links and locales, tracks which city is a provider's
 * default, and lists cities as API DTOs. save writes the city row first, then its provider links
 * and locales, each pointed back at the saved city. updateDefaultCity and delete evict the
 * providerDefaultWeatherCity cache that WeatherForecastService reads, so a changed or removed
 * default is looked up again. The class-level transaction makes each public method's repository
 * calls one unit.
 */
package ru.elrinex.middleware.services.weather;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.api.tvipapi.dto.weather.City;
import ru.elrinex.middleware.api.tvipapi.dto.weather.CityLocale;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;
import ru.elrinex.middleware.repository.weather.WeatherCityLocaleRepository;
import ru.elrinex.middleware.repository.weather.WeatherCityRepository;
import ru.elrinex.middleware.repository.weather.WeatherProviderCityRepository;

@Transactional
@Service
public class WeatherCityService {

    private final WeatherCityRepository weatherCityRepository;
    private final WeatherProviderCityRepository weatherProviderCityRepository;
    private final WeatherCityLocaleRepository weatherCityLocaleRepository;

    @Autowired
    public WeatherCityService(WeatherCityRepository weatherCityRepository, WeatherProviderCityRepository weatherProviderCityRepository, WeatherCityLocaleRepository weatherCityLocaleRepository) {
        this.weatherCityRepository = weatherCityRepository;
        this.weatherProviderCityRepository = weatherProviderCityRepository;
        this.weatherCityLocaleRepository = weatherCityLocaleRepository;
    }

    /**
     * The first city saved for a provider becomes its default: when the provider has zero cities,
     * the flag is set before the insert. The city is saved before its children so they can
     * reference it. After the provider links are saved, the list of them on the returned entity is
     * emptied, while its locales stay attached.
     */
    public WeatherCity save(WeatherCity weatherCity) {
        if (weatherCityRepository.findAllByProvider(weatherCity.getProvider()).size() == 0) {
            weatherCity.setCityDefault(true);
        }
        weatherCityRepository.save(weatherCity);

        for (WeatherProviderCity weatherProviderCity: weatherCity.getWeatherProviderCity()) {
            weatherProviderCity.setWeatherCity(weatherCity);
        }
        weatherProviderCityRepository.saveAll(weatherCity.getWeatherProviderCity());
        weatherCity.getWeatherProviderCity().clear();

        for (WeatherCityLocale weatherCityLocale: weatherCity.getWeatherCityLocales()) {
            weatherCityLocale.setWeatherCity(weatherCity);
        }
        weatherCityLocaleRepository.saveAll(weatherCity.getWeatherCityLocales());

        return weatherCity;
    }

    /**
     * When this city is flagged default, the provider's defaults are reset first, so the partial
     * update then writes this city's default and locale-default flags last. The cache entry for
     * this provider's id is evicted.
     */
    @CacheEvict(cacheNames = "providerDefaultWeatherCity", key = "#weatherCity.provider.id")
    public void updateDefaultCity(WeatherCity weatherCity) {
        if (weatherCity.getCityDefault()) {
            weatherCityRepository.resetDefaultByProvider(weatherCity.getProvider().getId());
        }
        weatherCityRepository.partialUpdate(weatherCity.getCityDefault(), weatherCity.getCityLocaleDefault(), weatherCity.getId());
    }

    /**
     * For each id, the locales and provider links are removed before the city row they point to.
     * The cached default cities are evicted, since a deleted city may be one of them.
     */
    @CacheEvict(cacheNames = "providerDefaultWeatherCity", allEntries = true)
    public void delete(List<Integer> ids) {
        for (Integer id: ids) {
            weatherCityLocaleRepository.deleteByWeatherCityId(id);
            weatherProviderCityRepository.deleteByWeatherCityId(id);
            weatherCityRepository.deleteById(id);
        }
    }

    /**
     * Returns one City per city of the provider, each with its id and its locales mapped to locale
     * and name pairs. A provider with no cities gives an empty list.
     */
    public List<City> getCities(Provider deviceProvider) {
        return weatherCityRepository.findAllByProvider(deviceProvider).stream()
                .map(weatherCity -> new City(weatherCity.getId(), getCityLocales(weatherCity)))
                .collect(Collectors.toList());
    }

    private List<CityLocale> getCityLocales(WeatherCity weatherCity) {
        return weatherCity.getWeatherCityLocales().stream()
                .map(locale -> new CityLocale(locale.getLocale(), locale.getName()))
                .collect(Collectors.toList());
    }
}
