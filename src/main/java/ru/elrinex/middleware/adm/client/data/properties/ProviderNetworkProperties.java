/*
 * Declares GXT value providers for a ProviderNetwork: the Provider it refers to, yielded as an
 * object, and its network string.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;

public interface ProviderNetworkProperties extends ImprovedPropertyAccess<ProviderNetwork, Integer> {

    ValueProvider<ProviderNetwork, Provider> provider();

    ValueProvider<ProviderNetwork, String> network();
}
