/*
 * JPA entity naming a role a person plays in VOD content, used by VodContentPersonLink. Besides
 * the accessors, it offers a loose match on id or name.
 */
package ru.elrinex.middleware.model.vod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class PersonRole {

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

    /**
     * True when both ids are set and equal, or both names are set and equal.
     */
    public boolean equalsByIdAndName(PersonRole other) {
        // The name check is exact and case-sensitive, so "Actor" and "actor" match only when their
        // ids are set and equal.
        return other != null && (id != null && id.equals(other.id) || name != null && name.equals(other.name));
    }
}
