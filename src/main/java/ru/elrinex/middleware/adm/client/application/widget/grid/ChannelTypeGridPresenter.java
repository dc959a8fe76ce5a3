/*
 * Grid presenter for channel types, whose only column is the name.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeGridPresenter extends EntityGridPresenter<ChannelType, ChannelTypeResource> {

    @Inject
    ChannelTypeGridPresenter(EventBus eventBus, ResourceDelegate<ChannelTypeResource> resourceDelegate,
            ChannelTypeProperties properties, AdmMessages messages) {
        super(eventBus, ChannelType.class, resourceDelegate, properties);
        // The single column pairs the localized name label with the name property. Everything else
        // comes from the base presenter.
        text(messages.field_name(), properties.name());
    }
}
