/*
 * Keeps the most recent RemoteDevice for each unique id in a concurrent map. Putting a device
 * whose id is already present replaces the earlier one. getRemoteDevices returns the map's live
 * values view, so readers on other threads see later puts and replacements without copying.
 */
package ru.elrinex.middleware.util.cache;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.services.device.RemoteDevice;

/**
 * The last connection of each device, by unique id, kept in memory.
 */
@Component
public class EntityCacheStorage {

    private final Map<String, RemoteDevice> remoteDevices = new ConcurrentHashMap<>();

    public void putRemoteDevice(RemoteDevice remoteDevice) {
        remoteDevices.put(remoteDevice.getUniqueId(), remoteDevice);
    }

    public RemoteDevice getRemoteDevice(String uniqueId) {
        return remoteDevices.get(uniqueId);
    }

    public Collection<RemoteDevice> getRemoteDevices() {
        return remoteDevices.values();
    }
}
