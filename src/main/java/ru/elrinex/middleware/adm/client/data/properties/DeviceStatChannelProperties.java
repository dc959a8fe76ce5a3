/*
 * Declares GXT value providers for a DeviceStatChannel record: the Device and the Channel it
 * links, both yielded as whole objects, and its start and stop Dates.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;

public interface DeviceStatChannelProperties extends ImprovedPropertyAccess<DeviceStatChannel, Integer> {

    ValueProvider<DeviceStatChannel, Device> device();

    ValueProvider<DeviceStatChannel, Channel> channel();

    ValueProvider<DeviceStatChannel, Date> start();

    ValueProvider<DeviceStatChannel, Date> stop();
}
