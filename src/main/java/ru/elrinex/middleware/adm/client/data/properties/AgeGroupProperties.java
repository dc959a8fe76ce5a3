/*
 * Declares the GXT value provider for reading and writing an AgeGroup's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AgeGroup;

public interface AgeGroupProperties extends ImprovedPropertyAccess<AgeGroup, Integer> {

    ValueProvider<AgeGroup, String> name();
}
