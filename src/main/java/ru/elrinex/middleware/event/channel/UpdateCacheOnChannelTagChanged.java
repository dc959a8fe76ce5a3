/*
 * Published when a channel tag is saved or its collections change, with its tariffs already
 * loaded.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

/**
 * A channel tag, or a tariff's channel tags, changed; the source is the tag or the tariff.
 */
public class UpdateCacheOnChannelTagChanged extends ApplicationEvent {

    public UpdateCacheOnChannelTagChanged(Object source) {
        super(source);
    }
}
