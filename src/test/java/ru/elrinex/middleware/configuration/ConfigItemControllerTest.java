/*
 * Checks the admin configuration controller and ConfigurationService against stored config items.
 * Unset items must read back their defaults with a declared type, and values saved as strings must
 * come back through the service's typed getters. Items with names outside the allowed list, or
 * with values the test expects not to parse, are dropped. Internal state such as EPG_VERSION is
 * written by the service but never listed by the controller. Each test runs in a transaction that
 * is rolled back, and the repository is emptied first so that every test starts from defaults
 * only.
 */
package ru.elrinex.middleware.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.api.admin.controller.ConfigItemController;
import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.repository.ConfigItemRepository;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class ConfigItemControllerTest {

    @Autowired
    private ConfigItemController controller;
    @Autowired
    private ConfigurationService configurationService;
    @Autowired
    private ConfigItemRepository repository;

    @Before
    public void clearStoredItems() {
        // Runs inside the test transaction, so the deletion is rolled back along with everything
        // else and only makes defaults visible to this test.
        repository.deleteAll();
    }

    private static ConfigItemDto item(String name, String value) {
        ConfigItemDto item = new ConfigItemDto();
        item.setName(name);
        item.setValue(value);
        return item;
    }

    /**
     * Keys items by name so the assertions don't depend on list order; if a name occurred twice,
     * the later item would replace the earlier one.
     */
    private static Map<String, ConfigItemDto> byName(List<ConfigItemDto> items) {
        Map<String, ConfigItemDto> map = new HashMap<>();
        for (ConfigItemDto item : items) {
            map.put(item.getName(), item);
        }
        return map;
    }

    @Test
    public void unsetItemsReadTheirDefaultsWithTheirTypes() {
        Map<String, ConfigItemDto> items = byName(controller.getAllowed());

        // With no stored row, the value "60" comes from the default, and the service getter turns
        // the same default into the int 60.
        assertEquals("60", items.get("ACTIVATION_TOKEN_LIFETIME").getValue());
        assertEquals(ConfigItemDto.Type.INTEGER, items.get("ACTIVATION_TOKEN_LIFETIME").getValueType());
        assertEquals(ConfigItemDto.Type.BOOLEAN, items.get("WEB_SOCKET_SUPPORT_ENABLED").getValueType());
        assertEquals(ConfigItemDto.Type.STRING, items.get("OPEN_WEATHER_MAP_UNITS").getValueType());
        assertEquals(60, configurationService.getActivationTokenLifetime());
        // EPG_VERSION is internal state (see the last test), so the controller's allowed list
        // leaves it out even though the service stores it.
        assertFalse(items.containsKey("EPG_VERSION"));
    }

    @Test
    public void savedValuesAreReadBackTyped() {
        // Values go in as strings; the getters below prove they were stored and parsed by type,
        // for example "15" read back as the int 15 and "true" as a boolean.
        List<ConfigItemDto> saved = controller.saveAllowed(Arrays.asList(
                item("ACTIVATION_TOKEN_LIFETIME", "15"),
                item("WEB_SOCKET_SUPPORT_ENABLED", "true"),
                item("OPEN_WEATHER_MAP_UNITS", "imperial")));

        assertEquals("15", byName(saved).get("ACTIVATION_TOKEN_LIFETIME").getValue());
        assertEquals(15, configurationService.getActivationTokenLifetime());
        assertTrue(configurationService.isWebSocketSupportEnabled());
        assertEquals("imperial", configurationService.getOpenWeatherMapUnits());
    }

    @Test
    public void notAllowedNamesAndUnparsableValuesAreNotSaved() {
        // Each item fails for a different reason: EPG_VERSION is internal, UNKNOWN is no known
        // name, and the last two carry text where the test expects a number and a null value.
        controller.saveAllowed(Arrays.asList(
                item("EPG_VERSION", "42"),
                item("UNKNOWN", "x"),
                item("DEVICE_POLL_PERIOD_INTERVAL", "abc"),
                item("ALLOW_CHANGE_DEVICE_PROVIDER", null)));

        // A count of zero proves that not even part of the batch was written.
        assertEquals(0, repository.count());
    }

    @Test
    public void internalStateIsStored() {
        // Neither state item has a stored row beforehand, so two increments from nothing give "2",
        // which means a missing version counts as 0.
        configurationService.setChannelConfigState(true);
        configurationService.incrementEpgVersion();
        configurationService.incrementEpgVersion();

        assertTrue(configurationService.getChannelConfigState());
        // The tag state was never set, so it must read its default of false.
        assertFalse(configurationService.getChannelTagConfigState());
        assertEquals("2", repository.findByName("EPG_VERSION").getValue());
    }
}
