/*
 * Creates CAS events as an injectable component, so code outside the package can build them.
 */
package ru.elrinex.middleware.event.cas;

import org.springframework.stereotype.Component;

@Component
public class CasEventFactory {

    /**
     * One event for every call shape: a tariff; a channel tag and its tariffs; an account; a device;
     * a channel and its tags; a channel.
     */
    public CasEvent create(Object... subjects) {
        return new CasEvent(subjects);
    }
}
