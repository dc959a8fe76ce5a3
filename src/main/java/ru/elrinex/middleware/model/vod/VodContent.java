/*
 * JPA entity for one VOD item: title, description, release year and IMDB id, plus references to an
 * image, a category and an age group. Tags are shared entities linked many-to-many, while person
 * links belong to the content and are saved and deleted with it. Both collections appear in JSON
 * only under FullView.
 */
package ru.elrinex.middleware.model.vod;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import com.fasterxml.jackson.annotation.JsonView;

import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;

@Entity
public class VodContent {

    public interface FullView {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String title;

    /**
     * Length 4000 sets only the schema column size; no truncation happens here, so the database
     * decides what happens to longer text.
     */
    @Column(length = 4000)
    private String description;

    /**
     * An Integer, so an unknown year is stored as null rather than zero.
     */
    private Integer year;

    private String imdbId;

    @ManyToOne
    private Image image;

    @ManyToOne
    private VodContentCategory category;

    @ManyToOne
    private AgeGroup ageGroup;

    /**
     * Uses default join-table naming and no cascade, so each Tag must already be persisted before
     * content referring to it is saved.
     */
    @JsonView(FullView.class)
    @ManyToMany
    private List<Tag> tags = new ArrayList<>();

    /**
     * Cascade ALL with orphanRemoval makes this list own its links: added links are persisted with
     * the content, and a link removed from the list is deleted. The vod_content_id column sits on
     * the link's row, since VodContentPersonLink has no field pointing back. With Hibernate,
     * swapping in a whole new list through setPersonLinks on a managed entity, instead of clearing
     * and refilling the existing one, can fail because the orphan-tracked collection is no longer
     * referenced.
     */
    @JsonView(FullView.class)
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "vod_content_id")
    private List<VodContentPersonLink> personLinks = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public VodContentCategory getCategory() {
        return category;
    }

    public void setCategory(VodContentCategory category) {
        this.category = category;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public List<VodContentPersonLink> getPersonLinks() {
        return personLinks;
    }

    public void setPersonLinks(List<VodContentPersonLink> personLinks) {
        this.personLinks = personLinks;
    }
}
