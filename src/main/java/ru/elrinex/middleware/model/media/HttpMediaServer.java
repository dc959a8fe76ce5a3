/*
 * Media server subtype stored in the shared media-server table with type HTTP. It adds a host name
 * and a port, both nullable wrappers with no range check.
 */
package ru.elrinex.middleware.model.media;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("HTTP")
public class HttpMediaServer extends MediaServer {

    private String hostName;

    private Integer port;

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
}
