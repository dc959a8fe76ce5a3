/*
 * JPA entity for a tariff owned by a Provider, with a name, a nullable enabled flag, an optional
 * TarifTag and the channel tags it grants. Channel tags are stored in the join table
 * tarif_channel_tag as pairs of tarif_id and channel_tag_id. One ChannelTag can therefore be
 * shared by many tariffs.
 */
package ru.elrinex.middleware.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonView;

@Entity
public class Tarif {

    /**
     * Jackson view marker: channelTags is written only under this view or a subtype, so
     * serializing under another view carries just the scalar fields and the provider and tag
     * references.
     */
    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String tarifName;

    @ManyToOne
    private Provider provider;

    /**
     * A Boolean object, so null is possible as well as true and false; unboxing it directly into a
     * boolean throws NullPointerException.
     */
    private Boolean enabled;

    @ManyToOne
    private TarifTag tarifTag;

    /**
     * Starts empty, so a new tariff can be given tags without a null check; the setter replaces
     * the list reference itself.
     */
    @JsonView(FullView.class)
    @ManyToMany
    @JoinTable(name = "tarif_channel_tag", joinColumns = @JoinColumn(name = "tarif_id"), inverseJoinColumns = @JoinColumn(name = "channel_tag_id"))
    private List<ChannelTag> channelTags = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTarifName() {
        return tarifName;
    }

    public void setTarifName(String tarifName) {
        this.tarifName = tarifName;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public TarifTag getTarifTag() {
        return tarifTag;
    }

    public void setTarifTag(TarifTag tarifTag) {
        this.tarifTag = tarifTag;
    }

    public List<ChannelTag> getChannelTags() {
        return channelTags;
    }

    public void setChannelTags(List<ChannelTag> channelTags) {
        this.channelTags = channelTags;
    }
}
