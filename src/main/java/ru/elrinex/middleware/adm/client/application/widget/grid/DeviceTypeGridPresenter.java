/*
 * Grid presenter for device types, showing the device type text and two boolean flags.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeGridPresenter extends EntityGridPresenter<DeviceType, DeviceTypeResource> {

    @Inject
    DeviceTypeGridPresenter(EventBus eventBus, ResourceDelegate<DeviceTypeResource> resourceDelegate,
            DeviceTypeProperties properties, AdmMessages messages) {
        super(eventBus, DeviceType.class, resourceDelegate, properties);
        // deviceType is a text column. matched and allowQuickDeviceBind go through check(...)
        // because they are booleans.
        text(messages.field_deviceType(), properties.deviceType());
        check(messages.field_matched(), properties.matched());
        check(messages.field_allowQuickDeviceBind(), properties.allowQuickDeviceBind());
    }
}
