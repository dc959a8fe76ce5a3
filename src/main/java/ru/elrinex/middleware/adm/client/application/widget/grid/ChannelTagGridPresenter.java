/*
 * Grid presenter for channel tags, whose only column is the name.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagGridPresenter extends EntityGridPresenter<ChannelTag, ChannelTagResource> {

    @Inject
    ChannelTagGridPresenter(EventBus eventBus, ResourceDelegate<ChannelTagResource> resourceDelegate,
            ChannelTagProperties properties, AdmMessages messages) {
        super(eventBus, ChannelTag.class, resourceDelegate, properties);
        // Pairs the localized name label with the name property; the entity class and delegate
        // passed to super pick the records.
        text(messages.field_name(), properties.name());
    }
}
