/*
 * Declares GXT value providers for a Channel's display number, name, enabled flag, EPG source
 * channel, EPG offset and tags. The tags() provider yields the whole List of ChannelTag as one
 * value.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import java.util.List;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.EpgSourceChannel;

public interface ChannelProperties extends ImprovedPropertyAccess<Channel, Integer> {

    ValueProvider<Channel, Integer> displayNumber();

    ValueProvider<Channel, String> name();

    ValueProvider<Channel, Boolean> enabled();

    ValueProvider<Channel, EpgSourceChannel> epgSourceChannel();

    ValueProvider<Channel, Integer> epgOffset();

    ValueProvider<Channel, List<ChannelTag>> tags();
}
