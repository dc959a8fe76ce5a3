/*
 * Lists right holders in a grid backed by RightHolderResource, with one name column. Contracts
 * that point to these entries are shown by RightHolderContractGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderGridPresenter extends EntityGridPresenter<RightHolder, RightHolderResource> {

    @Inject
    RightHolderGridPresenter(EventBus eventBus, ResourceDelegate<RightHolderResource> resourceDelegate,
            RightHolderProperties properties, AdmMessages messages) {
        // The base constructor gets the entity class and delegate it needs for its inherited data
        // handling.
        super(eventBus, RightHolder.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
