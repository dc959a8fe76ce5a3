/*
 * Grid presenter for device tags, whose only column is the name.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTagProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTagResource;
import ru.elrinex.middleware.model.DeviceTag;

public class DeviceTagGridPresenter extends EntityGridPresenter<DeviceTag, DeviceTagResource> {

    @Inject
    DeviceTagGridPresenter(EventBus eventBus, ResourceDelegate<DeviceTagResource> resourceDelegate,
            DeviceTagProperties properties, AdmMessages messages) {
        super(eventBus, DeviceTag.class, resourceDelegate, properties);
        // Pairs the localized name label with the name property; the class and delegate given to
        // super pick the records.
        text(messages.field_name(), properties.name());
    }
}
