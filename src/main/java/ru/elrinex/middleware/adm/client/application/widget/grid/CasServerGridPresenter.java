/*
 * Grid presenter for CAS servers, each shown with a name, an address and a secret as text columns.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasServerProperties;
import ru.elrinex.middleware.api.admin.resource.CasServerResource;
import ru.elrinex.middleware.model.CasServer;

public class CasServerGridPresenter extends EntityGridPresenter<CasServer, CasServerResource> {

    @Inject
    CasServerGridPresenter(EventBus eventBus, ResourceDelegate<CasServerResource> resourceDelegate,
            CasServerProperties properties, AdmMessages messages) {
        super(eventBus, CasServer.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        text(messages.field_address(), properties.address());
        // The secret gets no PasswordField, unlike the admin password; it is declared exactly like
        // the name and address.
        text(messages.field_secret(), properties.secret());
    }
}
