/*
 * Published just before a channel tag's delete, with the tag as source.
 */
package ru.elrinex.middleware.event.channel;

import java.util.List;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Tarif;

/**
 * A channel tag was deleted; carries the tariffs it belonged to, taken before the delete.
 */
public class UpdateCacheOnChannelTagDeleted extends ApplicationEvent {

    /**
     * A copied list, readable without going through the deleted tag's collection.
     */
    private final List<Tarif> tariffs;

    public UpdateCacheOnChannelTagDeleted(ChannelTag channelTag, List<Tarif> tariffs) {
        super(channelTag);
        this.tariffs = tariffs;
    }

    public List<Tarif> getTariffs() {
        return tariffs;
    }
}
