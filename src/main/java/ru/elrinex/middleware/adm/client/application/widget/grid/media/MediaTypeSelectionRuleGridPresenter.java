/*
 * Lists media type selection rules in a grid backed by MediaTypeSelectionRuleResource, with one
 * name column. All other behaviour comes from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaTypeSelectionRuleProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaTypeSelectionRuleResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public class MediaTypeSelectionRuleGridPresenter extends EntityGridPresenter<MediaTypeSelectionRule, MediaTypeSelectionRuleResource> {

    @Inject
    MediaTypeSelectionRuleGridPresenter(EventBus eventBus,
            ResourceDelegate<MediaTypeSelectionRuleResource> resourceDelegate,
            MediaTypeSelectionRuleProperties properties, AdmMessages messages) {
        // The constructor arguments are split over several lines only because of the long generic
        // type.
        super(eventBus, MediaTypeSelectionRule.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
