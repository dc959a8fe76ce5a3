/*
 * Published for saves and deletes of the entities that decide tariffs.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

/**
 * A tariff or what assigns tariffs changed: the source is a tariff, provider, provider free channel,
 * account subscription or device subscription. For a provider free channel the event carries the
 * device type it had before the change (null otherwise), whose cache entry must be recomputed too.
 */
public class UpdateCacheOnTarifChanged extends ApplicationEvent {

    /**
     * Null for every other source, and for a provider free channel that is new, deleted or had no
     * device type.
     */
    private final Integer previousDeviceTypeId;

    public UpdateCacheOnTarifChanged(Object source, Integer previousDeviceTypeId) {
        super(source);
        this.previousDeviceTypeId = previousDeviceTypeId;
    }

    public Integer getPreviousDeviceTypeId() {
        return previousDeviceTypeId;
    }
}
