/*
 * Also raised with a single channel as source when that channel has left a group.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

/**
 * A favourite group changed; the source is the group.
 */
public class UpdateCacheOnFavoriteGroupChanged extends ApplicationEvent {

    public UpdateCacheOnFavoriteGroupChanged(Object source) {
        super(source);
    }
}
