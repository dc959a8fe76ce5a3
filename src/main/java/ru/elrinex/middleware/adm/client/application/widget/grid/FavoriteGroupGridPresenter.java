/*
 * Lists favourite groups in a grid backed by FavoriteGroupResource, with one name column. Loading
 * and editing come entirely from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.FavoriteGroupProperties;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupGridPresenter extends EntityGridPresenter<FavoriteGroup, FavoriteGroupResource> {

    @Inject
    FavoriteGroupGridPresenter(EventBus eventBus, ResourceDelegate<FavoriteGroupResource> resourceDelegate,
            FavoriteGroupProperties properties, AdmMessages messages) {
        // The name column label comes from AdmMessages, so it follows the client's localisation.
        super(eventBus, FavoriteGroup.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
