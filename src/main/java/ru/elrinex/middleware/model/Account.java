/*
 * JPA entity for an account under a provider, linked to its devices, subscriptions and tags. The
 * three collections appear in JSON only under FullView, and each linked side ignores its way back
 * to the account, so rendering does not loop. Subscriptions belong to the account: cascade and
 * orphan removal carry saves and deletes to them, while devices and tags are only linked.
 */
package ru.elrinex.middleware.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonView;

/**
 * Accounts are compared by id, so instances loaded in different sessions are equal.
 */
@Entity
public class Account {

    /**
     * Marker for JsonView; only a view that is or extends FullView renders the three annotated
     * collections.
     */
    public interface FullView {
    }

    /**
     * The database fills the id on insert; until then it is null, which equals treats as matching
     * nothing.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Provider provider;

    private String login;

    /**
     * Persisted hash; the transient pin never reaches the table, and nothing in this class fills
     * pinMd5 from pin.
     */
    private String pinMd5;

    /**
     * A new PIN the admin entered; the server stores its MD5 as pinMd5.
     */
    @Transient
    private String pin;

    private String fullname;

    /**
     * Primitive, so a new account, or a JSON body with no enabled property, gives false.
     */
    private boolean enabled;

    /**
     * Wrapper type: null is a separate state from any limit, so unbox only after a null check.
     */
    private Integer deviceCountLimit;

    /**
     * Wrapper type: null, true and false are three separate states.
     */
    private Boolean m3uAllowed;

    private String contractInfo;

    private String mainAddress;

    private String accountDesc;

    private String remoteCustomField;

    @ManyToOne
    private ProvisioningScheme provisioningScheme;

    /**
     * Inverse side: Device.account owns the join column, so adding to this list alone links
     * nothing; set the device's account as well.
     */
    @JsonView(FullView.class)
    @OneToMany(mappedBy = "account")
    @JsonIgnoreProperties("account")
    private List<Device> devices = new ArrayList<>();

    /**
     * Cascade ALL with orphan removal: saving or deleting the account reaches its subscriptions,
     * and an entry dropped from this list is deleted on flush.
     */
    @JsonView(FullView.class)
    @OneToMany(mappedBy = "account", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonIgnoreProperties("account")
    private List<AccountSubscription> accountSubscriptions = new ArrayList<>();

    /**
     * Owning side with no mappedBy, so this list decides the join-table rows; AccountTag keeps no
     * list of accounts.
     */
    @JsonView(FullView.class)
    @ManyToMany
    private List<AccountTag> accountTags = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPinMd5() {
        return pinMd5;
    }

    public void setPinMd5(String pinMd5) {
        this.pinMd5 = pinMd5;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getDeviceCountLimit() {
        return deviceCountLimit;
    }

    public void setDeviceCountLimit(Integer deviceCountLimit) {
        this.deviceCountLimit = deviceCountLimit;
    }

    public Boolean getM3uAllowed() {
        return m3uAllowed;
    }

    public void setM3uAllowed(Boolean m3uAllowed) {
        this.m3uAllowed = m3uAllowed;
    }

    public String getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(String contractInfo) {
        this.contractInfo = contractInfo;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public void setMainAddress(String mainAddress) {
        this.mainAddress = mainAddress;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public String getRemoteCustomField() {
        return remoteCustomField;
    }

    public void setRemoteCustomField(String remoteCustomField) {
        this.remoteCustomField = remoteCustomField;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public List<AccountSubscription> getAccountSubscriptions() {
        return accountSubscriptions;
    }

    public void setAccountSubscriptions(List<AccountSubscription> accountSubscriptions) {
        this.accountSubscriptions = accountSubscriptions;
    }

    public List<AccountTag> getAccountTags() {
        return accountTags;
    }

    public void setAccountTags(List<AccountTag> accountTags) {
        this.accountTags = accountTags;
    }

    /**
     * Compares ids only: two unsaved accounts with null ids are never equal, while two instances
     * with id 5 are equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Account && id != null && id.equals(((Account) o).id);
    }

    /**
     * Objects.hashCode gives 0 for a null id, and the hash changes once the id is set, so add an
     * account to a hash set only after it is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
