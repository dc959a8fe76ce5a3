/*
 * Lists media entries in a grid backed by MediaResource, with columns for the name, channel and
 * URL. The channel column is a reference edited through a combo box that loads channels from
 * ChannelResource, the same construction used in the EPG event grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;

public class MediaGridPresenter extends EntityGridPresenter<Media, MediaResource> {

    @Inject
    MediaGridPresenter(EventBus eventBus, ResourceDelegate<MediaResource> resourceDelegate, MediaProperties properties,
            AdmMessages messages, ResourceDelegate<ChannelResource> channels, ChannelProperties channelProperties) {
        super(eventBus, Media.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        // The channel combo box shows channels by name and gets its own ChannelResource delegate,
        // separate from the media delegate.
        reference(messages.field_channel(), properties.channel(),
                new EntityComboBox<>(channels, channelProperties, channelProperties.name()));
        text(messages.field_url(), properties.url());
    }
}
