/*
 * Declares GXT value providers for a VncSessionHistory entry: the Device it refers to, yielded as
 * an object, and its start and stop Dates.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.VncSessionHistory;

public interface VncSessionHistoryProperties extends ImprovedPropertyAccess<VncSessionHistory, Integer> {

    ValueProvider<VncSessionHistory, Device> device();

    ValueProvider<VncSessionHistory, Date> start();

    ValueProvider<VncSessionHistory, Date> stop();
}
