/*
 * JPA entity for a person in VOD content, with a name, an optional IMDB id and an optional Image;
 * VodContentPersonLink points to it.
 */
package ru.elrinex.middleware.model.vod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import ru.elrinex.middleware.model.Image;

@Entity
public class Person {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    private String imdbId;

    @ManyToOne
    private Image image;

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

    /**
     * True when both ids are set and equal, or both IMDB ids are set and equal.
     */
    public boolean equalsByIdAndImdbId(Person other) {
        // Either key on its own is enough, so differing ids do not block a match. Example: ids 5
        // and 7 with imdbId "nm1" on both gives true. Id 5 with imdbId null against id null with
        // imdbId "nm1" gives false, because neither key is set and equal on both sides. A null
        // other always gives false.
        return other != null && (id != null && id.equals(other.id) || imdbId != null && imdbId.equals(other.imdbId));
    }
}
