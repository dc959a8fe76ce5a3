/*
 * Grid presenter for account tags, whose only column is the name under the localized name label.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;

public class AccountTagGridPresenter extends EntityGridPresenter<AccountTag, AccountTagResource> {

    @Inject
    AccountTagGridPresenter(EventBus eventBus, ResourceDelegate<AccountTagResource> resourceDelegate,
            AccountTagProperties properties, AdmMessages messages) {
        super(eventBus, AccountTag.class, resourceDelegate, properties);
        // The base presenter gets the entity class and resource delegate above. This call adds the
        // single column, pairing the label with the name property.
        text(messages.field_name(), properties.name());
    }
}
