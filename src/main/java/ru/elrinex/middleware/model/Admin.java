/*
 * JPA entity for an administrator login, marked global or tied to one provider, with a password
 * that is accepted from JSON but never written back out.
 */
package ru.elrinex.middleware.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonProperty;

@Entity
public class Admin {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Unique constraint: saving a second admin with the same login fails at the database.
     */
    @Column(unique = true)
    private String login;

    /**
     * WRITE_ONLY: a JSON request body may set the password, but serialised output leaves it out.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    private String adminFullname;

    /**
     * Primitive, so an admin is not global unless this is set to true.
     */
    private boolean global;

    /**
     * Set independently of global; nothing in this class keeps the two consistent.
     */
    @ManyToOne
    private Provider provider;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAdminFullname() {
        return adminFullname;
    }

    public void setAdminFullname(String adminFullname) {
        this.adminFullname = adminFullname;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
