/*
 * Tests the device weather endpoints against a StubServerRule that runs once for the whole class.
 * Outgoing HTTP reaches it because the JVM's http proxy system properties point at the stub's port
 * before the tests and are cleared after them. The test creates a provider matched by the device's
 * remote address and first checks the missing-city error. It then saves a city with one weather
 * provider entry and an English locale, and reads both the city list and the forecast. Finally it
 * checks that a direct service call replaces the cached forecast, and that deleting the city
 * brings the error back.
 */
package ru.elrinex.middleware.api.tvipapi;

import static org.junit.Assert.assertNotSame;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Collections;

import javax.persistence.EntityManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.cache.ForecastCacheable;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.weather.WeatherCity;
import ru.elrinex.middleware.model.weather.WeatherCityLocale;
import ru.elrinex.middleware.model.weather.WeatherProvider;
import ru.elrinex.middleware.model.weather.WeatherProviderCity;
import ru.elrinex.middleware.services.weather.OpenWeatherMapService;
import ru.elrinex.middleware.services.weather.WeatherCityService;
import ru.elrinex.middleware.stub.StubServerRule;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class WeatherControllerTest {

    /**
     * The stub server lives for the whole class and publishes its port in the property that
     * proxyToStandIn reads.
     */
    @ClassRule
    public static final StubServerRule stubServer = new StubServerRule();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private EntityManager em;
    @Autowired
    private ConfigurationService configurationService;
    @Autowired
    private WeatherCityService weatherCityService;
    @Autowired
    private OpenWeatherMapService openWeatherMapService;
    @Autowired
    private CacheManager cacheManager;

    @BeforeClass
    public static void proxyToStandIn() {
        // Class rules wrap @BeforeClass, so the stub is already running and its port property is
        // set; HTTP clients that honour the standard proxy properties then send outgoing requests
        // to the stub server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty(StubServerRule.PORT_PROPERTY));
    }

    @AfterClass
    public static void noProxy() {
        // Cleared so that later test classes in the same JVM do not inherit the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Every call uses the same uid and an address inside the network created in the test.
     */
    private ResultActions device(String path) throws Exception {
        return mvc.perform(get(path).header("device-uid", "aa00000000w1")
                .with(request -> { request.setRemoteAddr("198.18.0.7"); return request; }));
    }

    @Test
    public void forecastOfTheDefaultCityFromTheStandIn() throws Exception {
        // The API key setting is stored before any forecast request is made.
        configurationService.saveAllowed("OPEN_WEATHER_MAP_API_KEY", "stub-owm-key");
        Provider provider = new Provider();
        provider.setProviderName("weather");
        provider.setEnabled(true);
        em.persist(provider);
        ProviderNetwork network = new ProviderNetwork();
        network.setProvider(provider);
        network.setNetwork("198.18.0.0/24");
        em.persist(network);
        // With no city for the provider yet, the forecast answers 404 with this message.
        device("/json/weather/forecast.json").andExpect(status().isNotFound())
                .andExpect(jsonPath("$.error").value("No default city found."));

        WeatherCity city = new WeatherCity();
        city.setProvider(provider);
        // Links the city to the OPEN_WEATHER_MAP entry whose id the forecast request uses; the
        // same object is passed to forecast() later.
        WeatherProviderCity london = new WeatherProviderCity();
        london.setWeatherProvider(WeatherProvider.OPEN_WEATHER_MAP);
        london.setWeatherProviderCityId(2643743);
        city.getWeatherProviderCity().add(london);
        WeatherCityLocale locale = new WeatherCityLocale();
        locale.setLocale("EN");
        locale.setName("London");
        city.getWeatherCityLocales().add(locale);
        weatherCityService.save(city);
        // flush writes the city and clear detaches everything, so the controllers load it fresh
        // from the database and not from the persistence context.
        em.flush();
        em.clear();

        device("/json/weather/city.json").andExpect(jsonPath("$.result[0].locales[0].name").value("London"));
        // The expected list length and first-entry fields are what the controller returns for the
        // stub server's response.
        device("/json/weather/forecast.json").andExpect(status().isOk())
                .andExpect(jsonPath("$.result.list.length()").value(8))
                .andExpect(jsonPath("$.result.list[0].id").value(803))
                .andExpect(jsonPath("$.result.list[0].description").value("Broken clouds"))
                .andExpect(jsonPath("$.result.list[0].temp").value(11.0));

        // the scheduled refresh replaces the entry the device's call cached
        Cache cache = cacheManager.getCache(ForecastCacheable.CACHE);
        // The entry is keyed by the city id. assertNotSame compares identity, so forecast(london)
        // must store a new object even if its content is equal.
        Object cached = cache.get(city.getId()).get();
        openWeatherMapService.forecast(london);
        assertNotSame(cached, cache.get(city.getId()).get());

        // After deletion the default-city lookup fails again, giving the same 404.
        weatherCityService.delete(Collections.singletonList(city.getId()));
        device("/json/weather/forecast.json").andExpect(status().isNotFound())
                .andExpect(jsonPath("$.error").value("No default city found."));
    }
}
