/*
 * Declares the GXT value provider for reading and writing a ColorScheme's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.ColorScheme;

public interface ColorSchemeProperties extends ImprovedPropertyAccess<ColorScheme, Integer> {

    ValueProvider<ColorScheme, String> name();
}
