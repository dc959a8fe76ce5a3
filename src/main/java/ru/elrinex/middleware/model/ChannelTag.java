/*
 * JPA entity for a channel tag, which also lists the tarifs that include it.
 */
package ru.elrinex.middleware.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
public class ChannelTag {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    /**
     * Inverse side, mapped by Tarif.channelTags, so editing this list alone writes no rows;
     * JsonIgnore leaves it out of both JSON output and input.
     */
    @JsonIgnore
    @ManyToMany(mappedBy = "channelTags")
    private List<Tarif> tarifs = new ArrayList<>();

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

    public List<Tarif> getTarifs() {
        return tarifs;
    }

    public void setTarifs(List<Tarif> tarifs) {
        this.tarifs = tarifs;
    }
}
