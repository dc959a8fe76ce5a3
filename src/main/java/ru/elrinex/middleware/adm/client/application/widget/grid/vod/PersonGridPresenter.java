/*
 * Lists VoD persons in a grid backed by PersonResource, with a name column and an IMDb id column.
 * Everything else is inherited.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;

public class PersonGridPresenter extends EntityGridPresenter<Person, PersonResource> {

    @Inject
    PersonGridPresenter(EventBus eventBus, ResourceDelegate<PersonResource> resourceDelegate,
            PersonProperties properties, AdmMessages messages) {
        // The base constructor needs the entity class and delegate before any column is added.
        super(eventBus, Person.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        text(messages.field_imdbId(), properties.imdbId());
    }
}
