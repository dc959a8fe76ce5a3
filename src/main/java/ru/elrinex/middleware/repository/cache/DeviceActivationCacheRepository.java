/*
 * The two maps are independent, so removing a device's token leaves the info stored under that
 * token until it is removed by token as well. Nothing here is persisted, so all entries are lost
 * when the process stops.
 */
package ru.elrinex.middleware.repository.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Repository;

import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;

/**
 * Activation tokens by device unique id, and the device info by token, kept in memory.
 */
@Repository
public class DeviceActivationCacheRepository {

    /**
     * ConcurrentHashMap rejects null keys and values, so a null id, token or info throws
     * NullPointerException on add; a null key does the same on get and remove.
     */
    private final Map<String, String> tokensByDevice = new ConcurrentHashMap<>();
    private final Map<String, ActivationDeviceInfo> infoByToken = new ConcurrentHashMap<>();

    public void addActivationToken(String uniqueId, String activationToken) {
        tokensByDevice.put(uniqueId, activationToken);
    }

    public String getActivationToken(String uniqueId) {
        return tokensByDevice.get(uniqueId);
    }

    public void removeActivationToken(String uniqueId) {
        tokensByDevice.remove(uniqueId);
    }

    public void addActivationDeviceInfo(String activationToken, ActivationDeviceInfo activationDeviceInfo) {
        infoByToken.put(activationToken, activationDeviceInfo);
    }

    public ActivationDeviceInfo getActivationDeviceInfo(String activationToken) {
        return infoByToken.get(activationToken);
    }

    public void removeActivationDeviceInfo(String activationToken) {
        infoByToken.remove(activationToken);
    }
}
