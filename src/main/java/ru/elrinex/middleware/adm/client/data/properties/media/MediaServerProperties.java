/*
 * Declares the GXT value provider for reading and writing the name of a MediaServer.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.media.MediaServer;

public interface MediaServerProperties extends ImprovedPropertyAccess<MediaServer, Integer> {

    ValueProvider<MediaServer, String> name();
}
