/*
 * JPA entity for a named group of channels, with membership stored in the join table
 * favorite_group_channel as pairs of favorite_group_id and channel_id.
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

import com.fasterxml.jackson.annotation.JsonView;

@Entity
public class FavoriteGroup {

    /**
     * Jackson view marker: channels is written only when this view or a subtype is active, so
     * serializing under another view gives just id and name.
     */
    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    /**
     * Starts as an empty list, so channels can be added to a new group without a null check; the
     * setter swaps in the caller's list reference.
     */
    @JsonView(FullView.class)
    @ManyToMany
    @JoinTable(name = "favorite_group_channel", joinColumns = @JoinColumn(name = "favorite_group_id"), inverseJoinColumns = @JoinColumn(name = "channel_id"))
    private List<Channel> channels = new ArrayList<>();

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

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
