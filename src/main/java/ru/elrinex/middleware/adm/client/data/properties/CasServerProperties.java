/*
 * Declares GXT value providers for a CasServer's name, address and secret, all three typed as
 * String.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasServer;

public interface CasServerProperties extends ImprovedPropertyAccess<CasServer, Integer> {

    ValueProvider<CasServer, String> name();

    ValueProvider<CasServer, String> address();

    ValueProvider<CasServer, String> secret();
}
