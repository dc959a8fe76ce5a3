/*
 * Declares the GXT value provider for reading and writing the name of a MediaTypeSelectionRule.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public interface MediaTypeSelectionRuleProperties extends ImprovedPropertyAccess<MediaTypeSelectionRule, Integer> {

    ValueProvider<MediaTypeSelectionRule, String> name();
}
