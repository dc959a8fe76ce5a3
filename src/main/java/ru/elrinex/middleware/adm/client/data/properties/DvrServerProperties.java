/*
 * Declares GXT value providers for a DvrServer's name and url, both typed as String.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DvrServer;

public interface DvrServerProperties extends ImprovedPropertyAccess<DvrServer, Integer> {

    ValueProvider<DvrServer, String> name();

    ValueProvider<DvrServer, String> url();
}
