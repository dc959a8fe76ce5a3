/*
 * Declares GXT value providers for an EpgSourceChannel: its name, the EpgSource it refers to,
 * yielded as an object, and its externalId string.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public interface EpgSourceChannelProperties extends ImprovedPropertyAccess<EpgSourceChannel, Integer> {

    ValueProvider<EpgSourceChannel, String> name();

    ValueProvider<EpgSourceChannel, EpgSource> epgSource();

    ValueProvider<EpgSourceChannel, String> externalId();
}
