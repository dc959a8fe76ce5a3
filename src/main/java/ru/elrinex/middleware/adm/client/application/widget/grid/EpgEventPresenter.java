/*
 * Lists EPG events in a grid backed by EpgEventResource, with columns for channel, start, stop,
 * title and description. The channel column is a reference whose editor is a combo box that loads
 * channels through a separate ChannelResource delegate. Two REST resources therefore feed this
 * grid: one for the events and one for choosing a channel.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgEventProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.api.admin.resource.EpgEventResource;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventPresenter extends EntityGridPresenter<EpgEvent, EpgEventResource> {

    @Inject
    EpgEventPresenter(EventBus eventBus, ResourceDelegate<EpgEventResource> resourceDelegate,
            EpgEventProperties properties, AdmMessages messages, ResourceDelegate<ChannelResource> channels,
            ChannelProperties channelProperties) {
        super(eventBus, EpgEvent.class, resourceDelegate, properties);
        // The combo box gets the channel delegate, ChannelProperties and the channel name
        // accessor, which is the value it shows for each channel. The event's channel accessor
        // ties the chosen channel to the row.
        reference(messages.field_channel(), properties.channel(),
                new EntityComboBox<>(channels, channelProperties, channelProperties.name()));
        // Start and stop are both added with the flag set to true, the same call used for the date
        // columns in the other grids.
        dateColumn(messages.field_start(), properties.start(), true);
        dateColumn(messages.field_stop(), properties.stop(), true);
        text(messages.field_title(), properties.title());
        text(messages.field_description(), properties.description());
    }
}
