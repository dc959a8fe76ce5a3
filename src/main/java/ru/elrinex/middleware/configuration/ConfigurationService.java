/*
 * Reads and writes configuration rows by ConfigEnum name and turns their text into ints and
 * booleans. Every read goes to the repository, so a saved value is seen by the next call. Writes
 * fetch the row, or build one with the default, then save it. Admin saves pass type checks first,
 * so later parses do not throw on values saved through this service.
 */
package ru.elrinex.middleware.configuration;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.repository.ConfigItemRepository;

/**
 * Typed access to the configuration items stored in the database. An item without a row reads
 * its ConfigEnum default.
 */
@Service
public class ConfigurationService {

    private final ConfigItemRepository configItemRepository;

    public ConfigurationService(ConfigItemRepository configItemRepository) {
        this.configItemRepository = configItemRepository;
    }

    /**
     * In minutes.
     */
    public int getActivationTokenLifetime() {
        return getInteger(ConfigEnum.ACTIVATION_TOKEN_LIFETIME);
    }

    public boolean getAllowAuthenticationInOtherProvider() {
        return getBoolean(ConfigEnum.ALLOW_AUTHENTICATION_IN_OTHER_PROVIDER);
    }

    public boolean getAllowChangeDeviceProvider() {
        return getBoolean(ConfigEnum.ALLOW_CHANGE_DEVICE_PROVIDER);
    }

    public boolean getAllowChangeDeviceProviderForced() {
        return getBoolean(ConfigEnum.ALLOW_CHANGE_DEVICE_PROVIDER_FORCED);
    }

    public boolean getAllowRebindingDeviceFromOtherAccount() {
        return getBoolean(ConfigEnum.ALLOW_REBINDING_DEVICE_FROM_OTHER_ACCOUNT);
    }

    public boolean getChannelConfigState() {
        return getBoolean(ConfigEnum.CHANNEL_CONFIG_STATE);
    }

    public void setChannelConfigState(boolean state) {
        setValue(ConfigEnum.CHANNEL_CONFIG_STATE, String.valueOf(state));
    }

    public boolean getChannelTagConfigState() {
        return getBoolean(ConfigEnum.CHANNEL_TAG_CONFIG_STATE);
    }

    public void setChannelTagConfigState(boolean state) {
        setValue(ConfigEnum.CHANNEL_TAG_CONFIG_STATE, String.valueOf(state));
    }

    /**
     * In seconds.
     */
    public int getDevicePollPeriodInterval() {
        return getInteger(ConfigEnum.DEVICE_POLL_PERIOD_INTERVAL);
    }

    public String getOpenWeatherMapApiKey() {
        // Returned as stored text, with no parsing.
        return getItem(ConfigEnum.OPEN_WEATHER_MAP_API_KEY).getValue();
    }

    public String getOpenWeatherMapUnits() {
        return getItem(ConfigEnum.OPEN_WEATHER_MAP_UNITS).getValue();
    }

    /**
     * The read and the write both run under this instance's monitor, as does setValue, so two
     * increments through this service cannot read the same version: 4 becomes 5, then 6.
     */
    public synchronized void incrementEpgVersion() {
        setValue(ConfigEnum.EPG_VERSION, String.valueOf(getInteger(ConfigEnum.EPG_VERSION) + 1));
    }

    public boolean isWebSocketSupportEnabled() {
        return getBoolean(ConfigEnum.WEB_SOCKET_SUPPORT_ENABLED);
    }

    /**
     * Keeps declaration order; an item without a row is included as an unsaved default, so the
     * admin sees every allowed item.
     */
    public List<ConfigItem> getAllowedItems() {
        List<ConfigItem> items = new ArrayList<>();
        for (ConfigEnum configEnum : ConfigEnum.values()) {
            if (configEnum.isAllowed()) {
                items.add(getItem(configEnum));
            }
        }
        return items;
    }

    /**
     * Ignores a name that is not an allowed item and a value that does not parse as the item's
     * type, so the typed getters never fail on a stored value.
     */
    public void saveAllowed(String name, String value) {
        ConfigEnum configEnum = ConfigEnum.getConfigEnum(name);
        if (configEnum != null && configEnum.isAllowed() && isValid(configEnum.getValueType(), value)) {
            setValue(configEnum, value);
        }
    }

    private static boolean isValid(Class<?> valueType, String value) {
        if (valueType == Integer.class) {
            // At most nine digits keeps parseInt in range: 999999999 fits an int, while a
            // ten-digit value such as 2147483648 is rejected rather than overflowing.
            return value != null && value.matches("-?\\d{1,9}");
        }
        if (valueType == Boolean.class) {
            // Only the exact lowercase words pass, though parseBoolean would accept any case.
            return "true".equals(value) || "false".equals(value);
        }
        // String items accept any non-null text.
        return value != null;
    }

    private int getInteger(ConfigEnum configEnum) {
        return Integer.parseInt(getItem(configEnum).getValue());
    }

    private boolean getBoolean(ConfigEnum configEnum) {
        // Any text other than "true", in any case, reads as false.
        return Boolean.parseBoolean(getItem(configEnum).getValue());
    }

    /**
     * The stored item, or an unsaved one holding the default.
     */
    private ConfigItem getItem(ConfigEnum configEnum) {
        // Lookup by the constant's name; no default row is written here, so reading never creates
        // rows.
        ConfigItem item = configItemRepository.findByName(configEnum.name());
        if (item == null) {
            item = new ConfigItem();
            item.setName(configEnum.name());
            item.setValue(configEnum.getDefaultValue());
        }
        return item;
    }

    private synchronized void setValue(ConfigEnum configEnum, String value) {
        // Updates the found row, or inserts a new one built from the default, so one call covers
        // both cases.
        ConfigItem item = getItem(configEnum);
        item.setValue(value);
        configItemRepository.save(item);
    }
}
