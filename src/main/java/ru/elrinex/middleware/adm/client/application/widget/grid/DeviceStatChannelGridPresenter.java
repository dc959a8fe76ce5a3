/*
 * Read-only grid of DeviceStatChannel records, showing the device, the channel, and the start and
 * stop dates.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceStatChannelProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceStatChannelResource;
import ru.elrinex.middleware.model.DeviceStatChannel;

public class DeviceStatChannelGridPresenter extends EntityGridPresenter<DeviceStatChannel, DeviceStatChannelResource> {

    @Inject
    DeviceStatChannelGridPresenter(EventBus eventBus, ResourceDelegate<DeviceStatChannelResource> resourceDelegate,
            DeviceStatChannelProperties properties, AdmMessages messages, DeviceProperties deviceProperties,
            ChannelProperties channelProperties) {
        super(eventBus, DeviceStatChannel.class, resourceDelegate, properties);
        // The device and channel columns chain through the referenced entity to its uniqueId and
        // its name. Both pass null as the editor widget.
        column(messages.field_device(), new NullSafeValueProvider<>(properties.device(), deviceProperties.uniqueId()), null);
        column(messages.field_channel(), new NullSafeValueProvider<>(properties.channel(), channelProperties.name()), null);
        dateColumn(messages.field_start(), properties.start(), false);
        dateColumn(messages.field_stop(), properties.stop(), false);
        // Called after every column is declared, marking the whole grid read-only.
        readOnly();
    }
}
