/*
 * An application event whose source may be any object, since its only constructor takes Object.
 */
package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

/**
 * Asks the devices online to reload; the source is the change (an entity or a state name).
 */
public class NotifyDevicesOnline extends ApplicationEvent {

    public NotifyDevicesOnline(Object source) {
        super(source);
    }
}
