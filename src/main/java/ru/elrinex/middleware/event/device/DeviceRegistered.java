/*
 * Carries a device's unique id as the event source.
 */
package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

/**
 * A device's connection has been made and cached; the source is its unique id.
 */
public class DeviceRegistered extends ApplicationEvent {

    public DeviceRegistered(String uniqueId) {
        super(uniqueId);
    }

    public String getUniqueId() {
        // The cast holds because the only constructor takes a String.
        return (String) getSource();
    }
}
