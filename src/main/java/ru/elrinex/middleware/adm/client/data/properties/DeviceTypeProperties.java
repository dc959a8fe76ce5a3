/*
 * Declares GXT value providers for a DeviceType's deviceType string and its two Boolean flags,
 * matched and allowQuickDeviceBind.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceType;

public interface DeviceTypeProperties extends ImprovedPropertyAccess<DeviceType, Integer> {

    ValueProvider<DeviceType, String> deviceType();

    ValueProvider<DeviceType, Boolean> matched();

    ValueProvider<DeviceType, Boolean> allowQuickDeviceBind();
}
