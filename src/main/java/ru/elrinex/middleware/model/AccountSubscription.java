/*
 * JPA entity linking an account to a tarif from start to stop; its rows are created and deleted
 * through Account.accountSubscriptions, whose cascade and orphan removal reach this entity.
 */
package ru.elrinex.middleware.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Entity
public class AccountSubscription {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Rendering the account drops its three collections, so a subscription's JSON does not pull in
     * the account's subscription list again.
     */
    @ManyToOne
    @JsonIgnoreProperties({"devices", "accountSubscriptions", "accountTags"})
    private Account account;

    @ManyToOne
    private Tarif tarif;

    private Date start;

    private Date stop;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Tarif getTarif() {
        return tarif;
    }

    public void setTarif(Tarif tarif) {
        this.tarif = tarif;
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
}
