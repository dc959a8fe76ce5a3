/*
 * Lists VoD tags in a grid backed by TagResource, with one name column. Behaviour is inherited.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Tag;

public class TagGridPresenter extends EntityGridPresenter<Tag, TagResource> {

    @Inject
    TagGridPresenter(EventBus eventBus, ResourceDelegate<TagResource> resourceDelegate, TagProperties properties,
            AdmMessages messages) {
        // The entity class and delegate are passed to the base presenter.
        super(eventBus, Tag.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
