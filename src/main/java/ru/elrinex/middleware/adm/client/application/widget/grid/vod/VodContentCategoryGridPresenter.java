/*
 * Lists VoD content categories in a grid backed by VodContentCategoryResource, with one name
 * column. The category names shown here are also what the VoD content grid displays in its
 * category column.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentCategoryGridPresenter extends EntityGridPresenter<VodContentCategory, VodContentCategoryResource> {

    @Inject
    VodContentCategoryGridPresenter(EventBus eventBus, ResourceDelegate<VodContentCategoryResource> resourceDelegate,
            VodContentCategoryProperties properties, AdmMessages messages) {
        // Entity class and delegate are handed to the base presenter.
        super(eventBus, VodContentCategory.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
