/*
 * Lists EPG source channels in a grid backed by EpgSourceChannelResource, with name, EPG source
 * and external id columns. The EPG source column is a reference edited through a combo box that
 * loads sources from EpgSourceResource. This follows the same pattern as the channel column of the
 * EPG event grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelGridPresenter extends EntityGridPresenter<EpgSourceChannel, EpgSourceChannelResource> {

    @Inject
    EpgSourceChannelGridPresenter(EventBus eventBus, ResourceDelegate<EpgSourceChannelResource> resourceDelegate,
            EpgSourceChannelProperties properties, AdmMessages messages, ResourceDelegate<EpgSourceResource> epgSources,
            EpgSourceProperties epgSourceProperties) {
        super(eventBus, EpgSourceChannel.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        // The combo box is built here from the EPG source delegate and properties, and each source
        // is shown by its name accessor.
        reference(messages.field_epgSource(), properties.epgSource(),
                new EntityComboBox<>(epgSources, epgSourceProperties, epgSourceProperties.name()));
        text(messages.field_externalId(), properties.externalId());
    }
}
