/*
 * JPA entity mapped to the table dwh_account_audit, storing one audit event for an account: the
 * account id, an event string and a creation time.
 */
package ru.elrinex.middleware.model.audit;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "dwh_account_audit")
public class AccountAudit {

    /**
     * A Long, unlike the Integer ids used by the other entities here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A plain Integer rather than a many-to-one link, so an audit row keeps no mapped reference to
     * an account entity.
     */
    private Integer accountId;

    private String event;

    private Date created;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
