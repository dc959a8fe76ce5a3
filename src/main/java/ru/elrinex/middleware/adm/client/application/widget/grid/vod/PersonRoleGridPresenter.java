/*
 * Lists VoD person roles in a grid backed by PersonRoleResource, with one name column. Loading and
 * editing come from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleGridPresenter extends EntityGridPresenter<PersonRole, PersonRoleResource> {

    @Inject
    PersonRoleGridPresenter(EventBus eventBus, ResourceDelegate<PersonRoleResource> resourceDelegate,
            PersonRoleProperties properties, AdmMessages messages) {
        // Only the name property is exposed as a column.
        super(eventBus, PersonRole.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
