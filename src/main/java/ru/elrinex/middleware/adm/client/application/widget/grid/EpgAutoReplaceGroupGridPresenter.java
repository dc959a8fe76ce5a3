/*
 * Lists EpgAutoReplaceGroup entities in a grid that reads and writes through
 * EpgAutoReplaceGroupResource, with a single name column. All loading, editing and refresh
 * behaviour is inherited from EntityGridPresenter; this class only supplies the entity class, the
 * resource delegate, the property accessors and the column.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public class EpgAutoReplaceGroupGridPresenter extends EntityGridPresenter<EpgAutoReplaceGroup, EpgAutoReplaceGroupResource> {

    @Inject
    EpgAutoReplaceGroupGridPresenter(EventBus eventBus, ResourceDelegate<EpgAutoReplaceGroupResource> resourceDelegate,
            EpgAutoReplaceGroupProperties properties, AdmMessages messages) {
        // The base constructor must run first, so the column below is added only after the
        // presenter holds its delegate and properties.
        super(eventBus, EpgAutoReplaceGroup.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
