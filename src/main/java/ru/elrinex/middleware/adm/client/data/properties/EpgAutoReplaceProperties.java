/*
 * Declares GXT value providers for an EpgAutoReplace entry: the group it belongs to, yielded as an
 * EpgAutoReplaceGroup object, and its search and replacement strings.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgAutoReplace;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public interface EpgAutoReplaceProperties extends ImprovedPropertyAccess<EpgAutoReplace, Integer> {

    ValueProvider<EpgAutoReplace, EpgAutoReplaceGroup> group();

    ValueProvider<EpgAutoReplace, String> search();

    ValueProvider<EpgAutoReplace, String> replacement();
}
