/*
 * Lists tariff tags in a grid backed by TarifTagResource, with one name column. These are the
 * entries offered in the tag combo box of the tariff grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagGridPresenter extends EntityGridPresenter<TarifTag, TarifTagResource> {

    @Inject
    TarifTagGridPresenter(EventBus eventBus, ResourceDelegate<TarifTagResource> resourceDelegate,
            TarifTagProperties properties, AdmMessages messages) {
        // Entity class and delegate are given to the base presenter.
        super(eventBus, TarifTag.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
