/*
 * Declares the GXT value provider for reading and writing the name of a VodContentCategory.
 */
package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public interface VodContentCategoryProperties extends ImprovedPropertyAccess<VodContentCategory, Integer> {

    ValueProvider<VodContentCategory, String> name();
}
