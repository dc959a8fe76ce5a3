/*
 * Lists EPG sources in a grid backed by EpgSourceResource, with a name column and a URL column.
 * Everything else is inherited from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceGridPresenter extends EntityGridPresenter<EpgSource, EpgSourceResource> {

    @Inject
    EpgSourceGridPresenter(EventBus eventBus, ResourceDelegate<EpgSourceResource> resourceDelegate,
            EpgSourceProperties properties, AdmMessages messages) {
        // The entity class and delegate passed here must match the type parameters, since the base
        // presenter works with both.
        super(eventBus, EpgSource.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        text(messages.field_url(), properties.url());
    }
}
