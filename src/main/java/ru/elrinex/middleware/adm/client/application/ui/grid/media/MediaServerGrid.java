/*
 * A grid of media servers with columns for id, name and a type label. The type is not a stored
 * property: an inline ValueProvider works it out from the server's class, and the column is made
 * unsortable.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.media;

import com.google.inject.Inject;
import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaServerGrid extends ImprovedGrid<MediaServer> {

    @Inject
    MediaServerGrid(MediaServerProperties properties, AdmMessages messages) {
        super(properties.key());
        Builder builder = new Builder(this);
        builder.addIdColumn(properties.id());
        builder.addColumn(messages.field_name(), 200, properties.name());
        // Any server that is not an HttpMediaServer gets the multicast label, and so does null,
        // since instanceof is false for it. setValue does nothing, so the column can only be
        // displayed.
        builder.addColumn(messages.field_type(), 100, new ValueProvider<MediaServer, String>() {
            @Override
            public String getValue(MediaServer server) {
                return server instanceof HttpMediaServer ? messages.mediaServer_http() : messages.mediaServer_multicast();
            }

            @Override
            public void setValue(MediaServer server, String value) {
            }

            @Override
            public String getPath() {
                // The fixed path "type" names a value that is computed here rather than read from
                // a bean property.
                return "type";
            }
        }).setSortable(false);
        builder.apply(this);
    }
}
