/*
 * Lists provisioning schemes in a grid backed by ProvisioningSchemeResource, with a name column
 * and a provider reference column. The provider editor is the injected ProviderComboBox, so
 * provider choices are set up outside this class.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.provisioning;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProvisioningSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.ProvisioningScheme;

public class ProvisioningSchemeGridPresenter extends EntityGridPresenter<ProvisioningScheme, ProvisioningSchemeResource> {

    @Inject
    ProvisioningSchemeGridPresenter(EventBus eventBus, ResourceDelegate<ProvisioningSchemeResource> resourceDelegate,
            ProvisioningSchemeProperties properties, AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, ProvisioningScheme.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
        // The provider reference comes after the name here, while the provider domain and network
        // grids put it first.
        reference(messages.field_provider(), properties.provider(), providerComboBox);
    }
}
