/*
 * Abstract root of the media-server hierarchy, mapped to a single table whose type column tells
 * HTTP rows from MULTICAST rows. In JSON, a type property with the same names picks
 * HttpMediaServer or MulticastMediaServer. Being abstract, it is only instantiated through one of
 * those subclasses.
 */
package ru.elrinex.middleware.model.media;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(value = HttpMediaServer.class, name = "HTTP"),
        @JsonSubTypes.Type(value = MulticastMediaServer.class, name = "MULTICAST")})
public abstract class MediaServer {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
