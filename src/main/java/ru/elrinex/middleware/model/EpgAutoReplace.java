/*
 * JPA entity for one search and replacement text pair, grouped under an EpgAutoReplaceGroup.
 */
package ru.elrinex.middleware.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class EpgAutoReplace {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Many pairs per group; the group keeps no list of its pairs, so finding them means querying
     * this field.
     */
    @ManyToOne
    private EpgAutoReplaceGroup group;

    private String search;

    private String replacement;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public EpgAutoReplaceGroup getGroup() {
        return group;
    }

    public void setGroup(EpgAutoReplaceGroup group) {
        this.group = group;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getReplacement() {
        return replacement;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }
}
