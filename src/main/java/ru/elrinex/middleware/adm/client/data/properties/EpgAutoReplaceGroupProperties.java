/*
 * Declares the GXT value provider for reading and writing the name of an EpgAutoReplaceGroup.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public interface EpgAutoReplaceGroupProperties extends ImprovedPropertyAccess<EpgAutoReplaceGroup, Integer> {

    ValueProvider<EpgAutoReplaceGroup, String> name();
}
