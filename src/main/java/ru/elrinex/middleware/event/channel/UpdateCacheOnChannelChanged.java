/*
 * Published when a channel is inserted or updated or one of its collections changes.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

/**
 * A channel changed; the source is the channel.
 */
public class UpdateCacheOnChannelChanged extends ApplicationEvent {

    public UpdateCacheOnChannelChanged(Object source) {
        super(source);
    }
}
