/*
 * Declares GXT value providers for an EpgSource's name and url, both typed as String.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgSource;

public interface EpgSourceProperties extends ImprovedPropertyAccess<EpgSource, Integer> {

    ValueProvider<EpgSource, String> name();

    ValueProvider<EpgSource, String> url();
}
