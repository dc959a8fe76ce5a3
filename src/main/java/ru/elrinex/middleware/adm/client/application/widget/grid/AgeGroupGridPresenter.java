/*
 * Grid presenter for age groups, which have a single name column.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupGridPresenter extends EntityGridPresenter<AgeGroup, AgeGroupResource> {

    @Inject
    AgeGroupGridPresenter(EventBus eventBus, ResourceDelegate<AgeGroupResource> resourceDelegate,
            AgeGroupProperties properties, AdmMessages messages) {
        super(eventBus, AgeGroup.class, resourceDelegate, properties);
        // Only the name is declared; the entity class and resource delegate given to super
        // determine which records the grid works on.
        text(messages.field_name(), properties.name());
    }
}
