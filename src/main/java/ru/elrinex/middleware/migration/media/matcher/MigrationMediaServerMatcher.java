/*
 * Gives every matcher a default integer parse that never throws on bad text.
 */
package ru.elrinex.middleware.migration.media.matcher;

/**
 * Parses a media URL of one media server kind into the server and the media's resource.
 */
public interface MigrationMediaServerMatcher {

    /**
     * The number in value, or defaultValue when value is missing or no int.
     */
    default Integer parseInteger(String value, Integer defaultValue) {
        try {
            // Example: "8080" gives 8080; "abc", " 1" and "99999999999" (past int range) throw
            // inside valueOf and fall back to defaultValue.
            return value == null ? defaultValue : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
