/*
 * Declares GXT value providers for reading and writing an Account's login, full name, provider and
 * enabled flag, each typed as the value the property holds.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;

public interface AccountProperties extends ImprovedPropertyAccess<Account, Integer> {

    ValueProvider<Account, String> login();

    ValueProvider<Account, String> fullname();

    ValueProvider<Account, Provider> provider();

    ValueProvider<Account, Boolean> enabled();
}
