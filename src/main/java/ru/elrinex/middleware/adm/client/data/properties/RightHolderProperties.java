/*
 * Declares the GXT value provider for reading and writing a RightHolder's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.RightHolder;

public interface RightHolderProperties extends ImprovedPropertyAccess<RightHolder, Integer> {

    ValueProvider<RightHolder, String> name();
}
