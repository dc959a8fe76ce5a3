/*
 * Lists VNC session history records in a grid backed by VncSessionHistoryResource, with device,
 * start and stop columns. The device reference uses a combo box over DeviceResource.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.VncSessionHistoryProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.api.admin.resource.VncSessionHistoryResource;
import ru.elrinex.middleware.model.VncSessionHistory;

public class VncSessionHistoryGridPresenter extends EntityGridPresenter<VncSessionHistory, VncSessionHistoryResource> {

    @Inject
    VncSessionHistoryGridPresenter(EventBus eventBus, ResourceDelegate<VncSessionHistoryResource> resourceDelegate,
            VncSessionHistoryProperties properties, AdmMessages messages, ResourceDelegate<DeviceResource> devices,
            DeviceProperties deviceProperties) {
        super(eventBus, VncSessionHistory.class, resourceDelegate, properties);
        // Devices are shown by their uniqueId accessor rather than a name, so the combo box lists
        // and displays device unique ids.
        reference(messages.field_device(), properties.device(),
                new EntityComboBox<>(devices, deviceProperties, deviceProperties.uniqueId()));
        // Session start and stop use dateColumn with the flag true.
        dateColumn(messages.field_start(), properties.start(), true);
        dateColumn(messages.field_stop(), properties.stop(), true);
    }
}
