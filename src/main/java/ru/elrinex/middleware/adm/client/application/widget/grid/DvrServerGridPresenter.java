/*
 * Grid presenter for DVR servers, each with a name and a URL as text columns.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.DvrServer;

public class DvrServerGridPresenter extends EntityGridPresenter<DvrServer, DvrServerResource> {

    @Inject
    DvrServerGridPresenter(EventBus eventBus, ResourceDelegate<DvrServerResource> resourceDelegate,
            DvrServerProperties properties, AdmMessages messages) {
        super(eventBus, DvrServer.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        // The URL is a plain text() column like the name. No format check is declared here.
        text(messages.field_url(), properties.url());
    }
}
