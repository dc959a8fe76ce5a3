/*
 * Declares GXT value providers for a Media entry's name and url strings and for the Channel it
 * refers to, which is yielded as an object.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.media.Media;

public interface MediaProperties extends ImprovedPropertyAccess<Media, Integer> {

    ValueProvider<Media, String> name();

    ValueProvider<Media, Channel> channel();

    ValueProvider<Media, String> url();
}
