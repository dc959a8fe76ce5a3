/*
 * Declares GXT value providers for a Provider: its providerName and authkey strings, plus five
 * Boolean flags: enabled, displayInProviderList, providerChangeAllowed, allowQuickDeviceBind and
 * allowDeviceSubscription.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;

public interface ProviderProperties extends ImprovedPropertyAccess<Provider, Integer> {

    ValueProvider<Provider, String> providerName();

    ValueProvider<Provider, Boolean> enabled();

    ValueProvider<Provider, String> authkey();

    ValueProvider<Provider, Boolean> displayInProviderList();

    ValueProvider<Provider, Boolean> providerChangeAllowed();

    ValueProvider<Provider, Boolean> allowQuickDeviceBind();

    ValueProvider<Provider, Boolean> allowDeviceSubscription();
}
