/*
 * JPA entity for a channel: its name, enabled flag, display number, logo image, an
 * EpgSourceChannel link with an offset, and its tags. The tags are the owning side of a
 * many-to-many stored in channel_tag_channel and appear in JSON only under FullView.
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
public class Channel {

    /**
     * Separate from Account.FullView; a response must use this view for the tags to be rendered.
     */
    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    /**
     * Boolean wrapper, so enabled may be null, which is a separate state from false.
     */
    private Boolean enabled;

    private Integer displayNumber;

    /**
     * Many channels may point at the same Image row.
     */
    @ManyToOne
    private Image logo;

    @ManyToOne
    private EpgSourceChannel epgSourceChannel;

    /**
     * Nullable; check for null before doing any arithmetic with it.
     */
    private Integer epgOffset;

    /**
     * Each join row pairs a channel_id with a channel_tag_id; ChannelTag keeps no list of its
     * channels.
     */
    @JsonView(FullView.class)
    @ManyToMany
    @JoinTable(name = "channel_tag_channel", joinColumns = @JoinColumn(name = "channel_id"), inverseJoinColumns = @JoinColumn(name = "channel_tag_id"))
    private List<ChannelTag> tags = new ArrayList<>();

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

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(Integer displayNumber) {
        this.displayNumber = displayNumber;
    }

    public Image getLogo() {
        return logo;
    }

    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public EpgSourceChannel getEpgSourceChannel() {
        return epgSourceChannel;
    }

    public void setEpgSourceChannel(EpgSourceChannel epgSourceChannel) {
        this.epgSourceChannel = epgSourceChannel;
    }

    public Integer getEpgOffset() {
        return epgOffset;
    }

    public void setEpgOffset(Integer epgOffset) {
        this.epgOffset = epgOffset;
    }

    public List<ChannelTag> getTags() {
        return tags;
    }

    public void setTags(List<ChannelTag> tags) {
        this.tags = tags;
    }
}
