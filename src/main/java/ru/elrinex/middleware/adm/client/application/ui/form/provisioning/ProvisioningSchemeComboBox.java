/*
 * A picker for provisioning schemes. It is a ProviderFilteredComboBox whose items are labelled
 * with the scheme name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.middleware.adm.client.application.ui.form.ProviderFilteredComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ProvisioningSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.ProvisioningScheme;

public class ProvisioningSchemeComboBox extends ProviderFilteredComboBox<ProvisioningScheme> {

    @Inject
    ProvisioningSchemeComboBox(ResourceDelegate<ProvisioningSchemeResource> resourceDelegate,
                               ProvisioningSchemeProperties properties) {
        // properties.provider() hands each scheme's provider to the inherited filter. Once
        // filterForProvider is called with a provider, only that provider's schemes stay, and
        // schemes without a provider are hidden.
        super(resourceDelegate, properties, properties.name(), properties.provider());
    }
}
