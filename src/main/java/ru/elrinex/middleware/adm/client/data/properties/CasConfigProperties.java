/*
 * Declares the GXT value provider for reading and writing a CasConfig's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasConfig;

public interface CasConfigProperties extends ImprovedPropertyAccess<CasConfig, Integer> {

    ValueProvider<CasConfig, String> name();
}
