/*
 * Declares GXT value providers for a ProvisioningScheme: its name string and the Provider it
 * refers to, which is yielded as an object.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProvisioningScheme;

public interface ProvisioningSchemeProperties extends ImprovedPropertyAccess<ProvisioningScheme, Integer> {

    ValueProvider<ProvisioningScheme, String> name();

    ValueProvider<ProvisioningScheme, Provider> provider();
}
