/*
 * JPA entity for one channel as an EPG source lists it: a display name, the identifier that source
 * uses for it, and a many-to-one link to the owning EpgSource. All state sits in plain getters and
 * setters, with no checks.
 */
package ru.elrinex.middleware.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class EpgSourceChannel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    @ManyToOne
    private EpgSource epgSource;

    /**
     * Kept as free text with no uniqueness constraint, so the same value may appear under several
     * sources or twice under one.
     */
    private String externalId;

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

    public EpgSource getEpgSource() {
        return epgSource;
    }

    public void setEpgSource(EpgSource epgSource) {
        this.epgSource = epgSource;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
