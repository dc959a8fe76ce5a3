/*
 * JPA entity for a named contract of a RightHolder, with start and stop dates and the channels it
 * covers. Those channels live in the join table right_holder_contract_channel as pairs of
 * right_holder_contract_id and channel_id. Many contracts can point to the same right holder.
 */
package ru.elrinex.middleware.model;

import java.util.ArrayList;
import java.util.Date;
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
public class RightHolderContract {

    /**
     * Jackson view marker: the channel list is written only under this view or a subtype, so
     * serializing under another view still writes id, name, dates and right holder but omits
     * channels.
     */
    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private RightHolder rightHolder;

    private String name;

    /**
     * Nothing here requires either date to be set or start to come before stop. The getters and
     * setters pass the same mutable Date objects, so changing a returned Date changes the
     * contract.
     */
    private Date start;

    private Date stop;

    /**
     * The channels whose rights the contract covers; the right holder's accounts are those whose
     * tariffs carry one of them.
     */
    @JsonView(FullView.class)
    @ManyToMany
    @JoinTable(name = "right_holder_contract_channel", joinColumns = @JoinColumn(name = "right_holder_contract_id"), inverseJoinColumns = @JoinColumn(name = "channel_id"))
    private List<Channel> channels = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public RightHolder getRightHolder() {
        return rightHolder;
    }

    public void setRightHolder(RightHolder rightHolder) {
        this.rightHolder = rightHolder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
