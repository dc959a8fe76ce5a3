/*
 * Declares the GXT value provider for reading and writing a DeviceTag's name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceTag;

public interface DeviceTagProperties extends ImprovedPropertyAccess<DeviceTag, Integer> {

    ValueProvider<DeviceTag, String> name();
}
