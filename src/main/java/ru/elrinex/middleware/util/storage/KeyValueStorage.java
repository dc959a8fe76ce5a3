package ru.elrinex.middleware.util.storage;

import java.io.Serializable;

/**
 * Serializable values stored under string keys, scoped to one module.
 */
public interface KeyValueStorage {

    <T extends Serializable> T get(String key);

    <T extends Serializable> void set(String key, T value);
}
