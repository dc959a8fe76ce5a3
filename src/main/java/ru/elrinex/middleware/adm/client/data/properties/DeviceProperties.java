/*
 * Declares GXT value providers for a Device: its unique id, MAC address and IP address strings,
 * device type, account, first and last online Dates, and the wsConnected flag, each typed as the
 * value it returns.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import java.util.Date;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;

public interface DeviceProperties extends ImprovedPropertyAccess<Device, Integer> {

    ValueProvider<Device, String> uniqueId();

    ValueProvider<Device, String> macAddress();

    ValueProvider<Device, DeviceType> deviceType();

    ValueProvider<Device, Account> account();

    ValueProvider<Device, String> ipaddr();

    ValueProvider<Device, Date> firstOnline();

    ValueProvider<Device, Date> lastOnline();

    ValueProvider<Device, Boolean> wsConnected();
}
