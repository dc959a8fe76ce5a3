/*
 * Keeps a server name and leaves each subclass to report, as a fixed set, which media types that
 * kind can serve.
 */
package ru.elrinex.middleware.migration.dao.media;

import java.util.Set;

/**
 * A media server met in a migrated media URL; each kind serves only some media types.
 */
public abstract class MigrationMediaServer {

    public enum MediaType {
        HTTP,
        MULTICAST,
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each kind answers with its own set; the multicast kind builds a new one on every call.
     */
    public abstract Set<MediaType> getSupportedMediaTypes();
}
