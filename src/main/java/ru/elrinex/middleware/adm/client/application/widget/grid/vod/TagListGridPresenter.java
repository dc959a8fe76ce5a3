/*
 * Lists VoD tag lists in a grid backed by TagListResource, with one name column. Loading and
 * editing are inherited from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagListProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagListResource;
import ru.elrinex.middleware.model.vod.TagList;

public class TagListGridPresenter extends EntityGridPresenter<TagList, TagListResource> {

    @Inject
    TagListGridPresenter(EventBus eventBus, ResourceDelegate<TagListResource> resourceDelegate,
            TagListProperties properties, AdmMessages messages) {
        // Only the name column is configured here.
        super(eventBus, TagList.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
