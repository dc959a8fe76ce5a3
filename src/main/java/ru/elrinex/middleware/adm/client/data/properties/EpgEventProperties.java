/*
 * Declares GXT value providers for an EpgEvent: the Channel it belongs to, its start and stop
 * Dates, and its title and description strings.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;

public interface EpgEventProperties extends ImprovedPropertyAccess<EpgEvent, Integer> {

    ValueProvider<EpgEvent, Channel> channel();

    ValueProvider<EpgEvent, Date> start();

    ValueProvider<EpgEvent, Date> stop();

    ValueProvider<EpgEvent, String> title();

    ValueProvider<EpgEvent, String> description();
}
