/*
 * Published just before a favourite group's delete, with the group as source.
 */
package ru.elrinex.middleware.event.channel;

import java.util.List;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.FavoriteGroup;

/**
 * A favourite group was deleted; carries the ids of its channels, taken before the delete.
 */
public class UpdateCacheOnFavoriteGroupDeleted extends ApplicationEvent {

    /**
     * Integer ids rather than channels, so listeners get no channel instances.
     */
    private final List<Integer> channelIds;

    public UpdateCacheOnFavoriteGroupDeleted(FavoriteGroup favoriteGroup, List<Integer> channelIds) {
        super(favoriteGroup);
        this.channelIds = channelIds;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }
}
