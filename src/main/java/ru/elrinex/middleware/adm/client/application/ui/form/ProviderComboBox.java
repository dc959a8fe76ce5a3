/*
 * A combo box of providers, built by EntityComboBox from the injected ProviderResource delegate
 * and ProviderProperties and labelled with providerName. Unlike ProviderFilteredComboBox, it has
 * no filter for each provider, so every provider the store holds is offered.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;

public class ProviderComboBox extends EntityComboBox<Provider> {

    @Inject
    ProviderComboBox(ResourceDelegate<ProviderResource> resourceDelegate, ProviderProperties properties) {
        super(resourceDelegate, properties, properties.providerName());
    }
}
