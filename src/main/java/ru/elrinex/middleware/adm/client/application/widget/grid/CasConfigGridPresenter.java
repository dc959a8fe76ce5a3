/*
 * Grid presenter for CAS configurations, which have a single name column.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;

public class CasConfigGridPresenter extends EntityGridPresenter<CasConfig, CasConfigResource> {

    @Inject
    CasConfigGridPresenter(EventBus eventBus, ResourceDelegate<CasConfigResource> resourceDelegate,
            CasConfigProperties properties, AdmMessages messages) {
        super(eventBus, CasConfig.class, resourceDelegate, properties);
        // The one column pairs the localized name label with the name property. Any other
        // CasConfig property stays out of the grid.
        text(messages.field_name(), properties.name());
    }
}
