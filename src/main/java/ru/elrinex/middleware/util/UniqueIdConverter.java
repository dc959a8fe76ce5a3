/*
 * Normalises device identifiers so that they can be compared.
 */
package ru.elrinex.middleware.util;

/**
 * Brings the forms a device may send its id or MAC address in to one: "00:1A-2b.3C" becomes
 * "001a2b3c".
 */
public class UniqueIdConverter {

    public static String convert(String uniqueId) {
        // A null id throws, and spaces inside the id are kept.
        return uniqueId.trim().replaceAll("[:\\-.]", "").toLowerCase();
    }
}
