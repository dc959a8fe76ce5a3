/*
 * Checks the weather services against the test database, with each test rolled back. It covers
 * which city a provider gets as default, including after another city is made default. It also
 * checks that deleting a city removes its locale and provider-link rows. Finally, it checks that a
 * 404 from the city search comes back as an empty result, using a local HTTP server set up through
 * the JDK proxy properties instead of the network.
 */
package ru.elrinex.middleware.services.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Collections;

import javax.persistence.EntityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

import com.sun.net.httpserver.HttpServer;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.model.weather.WeatherProvider;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class WeatherServicesTest {

    @Autowired
    private EntityManager em;
    @Autowired
    private WeatherCityService weatherCityService;
    @Autowired
    private WeatherForecastService weatherForecastService;
    @Autowired
    private OpenWeatherMapService openWeatherMapService;

    /**
     * Builds a city with one OpenWeatherMap link and one "EN" locale and saves it through the
     * service rather than the EntityManager. This way the service's own save logic, such as
     * choosing the default city, takes part.
     */
    private WeatherCity save(Provider provider, int openWeatherMapId) {
        WeatherCity city = new WeatherCity();
        city.setProvider(provider);
        WeatherProviderCity providerCity = new WeatherProviderCity();
        providerCity.setWeatherProvider(WeatherProvider.OPEN_WEATHER_MAP);
        providerCity.setWeatherProviderCityId(openWeatherMapId);
        city.getWeatherProviderCity().add(providerCity);
        WeatherCityLocale locale = new WeatherCityLocale();
        locale.setLocale("EN");
        city.getWeatherCityLocales().add(locale);
        return weatherCityService.save(city);
    }

    /**
     * Counts rows of the named entity that point at the city through weatherCity. The entity name
     * is pasted into the JPQL, so only the fixed names used in this class are passed.
     */
    private long count(String entity, WeatherCity city) {
        return em.createQuery("select count(e) from " + entity + " e where e.weatherCity.id = :id", Long.class)
                .setParameter("id", city.getId()).getSingleResult();
    }

    @Test
    public void firstCityIsTheDefaultUntilAnotherIsMadeDefault() throws Exception {
        Provider provider = new Provider();
        em.persist(provider);
        WeatherCity london = save(provider, 2643743);
        WeatherCity paris = save(provider, 2988507);
        // The first city saved for a provider becomes its default. The second check only rules out
        // TRUE, so paris may hold false or null.
        assertTrue(london.getCityDefault());
        assertNotEquals(Boolean.TRUE, paris.getCityDefault());
        assertEquals(london.getId(), weatherForecastService.getDefaultWeatherCity(provider));

        paris.setCityDefault(true);
        weatherCityService.updateDefaultCity(paris);
        // the cached default is evicted and London is no longer a default
        assertEquals(paris.getId(), weatherForecastService.getDefaultWeatherCity(provider));
    }

    @Test
    public void deleteRemovesLocalesAndProviderLinks() {
        Provider provider = new Provider();
        em.persist(provider);
        WeatherCity city = save(provider, 2643743);
        weatherCityService.delete(Collections.singletonList(city.getId()));
        // Each count is zero or more, so a sum of 0 proves that neither table keeps a row for the
        // city.
        assertEquals(0, count("WeatherCityLocale", city) + count("WeatherProviderCity", city));
    }

    @Test
    public void notFoundSearchAnswerGivesAnEmptyResult() throws Exception {
        // a server without handlers answers every request, proxy-form too, with 404
        HttpServer notFound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notFound.start();
        // Port 0 lets the system pick a free loopback port, which is read back here for the proxy
        // setting. Plain-HTTP requests made through JDK connections then go to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(notFound.getAddress().getPort()));
        try {
            assertTrue(openWeatherMapService.findCity("London").getCities().isEmpty());
        } finally {
            // Cleared in finally, so later tests in the same JVM do not send requests to a server
            // that has been stopped.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            notFound.stop(0);
        }
    }
}
