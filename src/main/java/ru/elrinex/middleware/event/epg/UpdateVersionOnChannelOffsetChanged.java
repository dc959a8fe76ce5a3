/*
 * Published when a channel's EPG offset differs from the previous row, including a new channel
 * with an offset set.
 */
package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

/**
 * A channel's EPG offset changed; the source is the channel.
 */
public class UpdateVersionOnChannelOffsetChanged extends ApplicationEvent {

    public UpdateVersionOnChannelOffsetChanged(Object source) {
        super(source);
    }
}
