/*
 * A plain bean of an HTTP media server's connection settings that reports HTTP as its only
 * supported media type.
 */
package ru.elrinex.middleware.migration.dao.media;

import java.util.EnumSet;
import java.util.Set;

public class MigrationHttpMediaServer extends MigrationMediaServer {

    public enum HttpType {
        HTTP,
        HTTPS,
    }

    /**
     * Kept as a string, not as HttpType, so any text can be stored here.
     */
    private String httpType;

    private String hostName;

    private Integer port;

    private String uriPrefix;

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        // A new set on each call, so a caller can change it without affecting other callers.
        return EnumSet.of(MediaType.HTTP);
    }

    public String getHttpType() {
        return httpType;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUriPrefix() {
        return uriPrefix;
    }

    public void setUriPrefix(String uriPrefix) {
        this.uriPrefix = uriPrefix;
    }
}
