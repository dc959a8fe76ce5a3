/*
 * Server kind that serves multicast media only, returning a new EnumSet on each call.
 */
package ru.elrinex.middleware.migration.dao.media;

import java.util.EnumSet;
import java.util.Set;

public class MigrationMulticastMediaServer extends MigrationMediaServer {

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        return EnumSet.of(MediaType.MULTICAST);
    }
}
