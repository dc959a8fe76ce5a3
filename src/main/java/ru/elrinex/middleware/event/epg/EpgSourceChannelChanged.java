/*
 * Published when an updated channel's EPG source channel differs from the previous row, or a new
 * channel has one.
 */
package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

/**
 * A channel's EPG source channel changed; the source is the channel.
 */
public class EpgSourceChannelChanged extends ApplicationEvent {

    public EpgSourceChannelChanged(Object source) {
        super(source);
    }
}
