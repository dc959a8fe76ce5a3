/*
 * Holds one media item found during migration: its resource id, the server it was found on, and a
 * set of purposes.
 */
package ru.elrinex.middleware.migration.dao.media;

import java.util.EnumSet;
import java.util.Set;

public class MigrationMedia {

    public enum Purpose {
        LIVE,
    }

    private String resourceId;

    private MigrationMediaServer mediaServer;

    /**
     * EnumSet keeps one entry per purpose and starts empty; there is no setter, so callers change
     * purposes by editing the set from getPurposes.
     */
    private final Set<Purpose> purposes = EnumSet.noneOf(Purpose.class);

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public MigrationMediaServer getMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(MigrationMediaServer mediaServer) {
        this.mediaServer = mediaServer;
    }

    public Set<Purpose> getPurposes() {
        return purposes;
    }
}
