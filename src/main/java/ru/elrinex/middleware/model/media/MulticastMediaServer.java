/*
 * Media server subtype stored with type MULTICAST; it adds no fields.
 */
package ru.elrinex.middleware.model.media;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("MULTICAST")
public class MulticastMediaServer extends MediaServer {
}
