/*
 * Published just before a channel's delete, with its tags copied into a list.
 */
package ru.elrinex.middleware.event.channel;

import java.util.List;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;

/**
 * A channel was deleted; carries the tags it had, taken before the delete.
 */
public class UpdateCacheOnChannelDeleted extends ApplicationEvent {

    /**
     * A separate list copied by the publisher, so later changes to the channel's collection do not
     * reach it.
     */
    private final List<ChannelTag> channelTags;

    public UpdateCacheOnChannelDeleted(Channel channel, List<ChannelTag> channelTags) {
        super(channel);
        this.channelTags = channelTags;
    }

    public List<ChannelTag> getChannelTags() {
        return channelTags;
    }
}
