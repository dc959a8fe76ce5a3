/*
 * Declares the GXT value provider for reading and writing a ChannelType's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.ChannelType;

public interface ChannelTypeProperties extends ImprovedPropertyAccess<ChannelType, Integer> {

    ValueProvider<ChannelType, String> name();
}
