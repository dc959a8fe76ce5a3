/*
 * Declares the GXT value provider for reading and writing a TarifTag's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.TarifTag;

public interface TarifTagProperties extends ImprovedPropertyAccess<TarifTag, Integer> {

    ValueProvider<TarifTag, String> name();
}
