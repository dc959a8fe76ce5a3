/*
 * Lists each setting with the type its value must parse as, its default text and whether the admin
 * may see and change it. The service looks items up by constant name and falls back to the default
 * when no row exists.
 */
package ru.elrinex.middleware.configuration;

/**
 * Configuration items with their value types and defaults. An item's name in the database is the
 * constant's name; only "allowed" items are shown to and saved by the admin, the others are
 * internal state.
 */
public enum ConfigEnum {

    /**
     * Integer items hold decimal text and Boolean items hold exactly "true" or "false", which is
     * what the service's parsers read.
     */
    ACTIVATION_TOKEN_LIFETIME(Integer.class, "60", true),
    ALLOW_AUTHENTICATION_IN_OTHER_PROVIDER(Boolean.class, "false", true),
    ALLOW_CHANGE_DEVICE_PROVIDER(Boolean.class, "false", true),
    ALLOW_CHANGE_DEVICE_PROVIDER_FORCED(Boolean.class, "false", true),
    ALLOW_REBINDING_DEVICE_FROM_OTHER_ACCOUNT(Boolean.class, "false", true),
    DEVICE_POLL_PERIOD_INTERVAL(Integer.class, "60", true),
    OPEN_WEATHER_MAP_API_KEY(String.class, "", true),
    OPEN_WEATHER_MAP_UNITS(String.class, "metric", true),
    WEB_SOCKET_SUPPORT_ENABLED(Boolean.class, "false", true),
    /**
     * The items from here on are not allowed, so getAllowedItems skips them and saveAllowed
     * ignores them.
     */
    CHANNEL_CONFIG_STATE(Boolean.class, "false", false),
    CHANNEL_TAG_CONFIG_STATE(Boolean.class, "false", false),
    EPG_VERSION(Integer.class, "0", false);

    private final Class<?> valueType;
    private final String defaultValue;
    private final boolean allowed;

    ConfigEnum(Class<?> valueType, String defaultValue, boolean allowed) {
        this.valueType = valueType;
        this.defaultValue = defaultValue;
        this.allowed = allowed;
    }

    /**
     * Returns null for an unknown name.
     */
    public static ConfigEnum getConfigEnum(String name) {
        // Linear scan over the constants; a null name matches nothing, because name() is never
        // null.
        for (ConfigEnum configEnum : values()) {
            if (configEnum.name().equals(name)) {
                return configEnum;
            }
        }
        return null;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
