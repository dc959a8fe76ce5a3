/*
 * JPA entity for a provider: a name, an enabled flag, an auth key and four boolean switches.
 * Equality rests solely on the generated database id. Domain, network, free-channel,
 * provisioning-scheme and tariff entities in this package point to it through many-to-one links.
 */
package ru.elrinex.middleware.model;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Providers are compared by id, so instances loaded in different sessions are equal.
 */
@Entity
public class Provider {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String providerName;

    /**
     * A Boolean object, unlike the primitive switches below, so it can be null; unboxing
     * getEnabled() straight into a boolean then throws NullPointerException.
     */
    private Boolean enabled;

    private String authkey;

    /**
     * These primitive switches default to false on a new instance, so each stays off until set.
     */
    private boolean displayInProviderList;

    private boolean providerChangeAllowed;

    private boolean allowQuickDeviceBind;

    private boolean allowDeviceSubscription;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public boolean isDisplayInProviderList() {
        return displayInProviderList;
    }

    public void setDisplayInProviderList(boolean displayInProviderList) {
        this.displayInProviderList = displayInProviderList;
    }

    public boolean isProviderChangeAllowed() {
        return providerChangeAllowed;
    }

    public void setProviderChangeAllowed(boolean providerChangeAllowed) {
        this.providerChangeAllowed = providerChangeAllowed;
    }

    public boolean isAllowQuickDeviceBind() {
        return allowQuickDeviceBind;
    }

    public void setAllowQuickDeviceBind(boolean allowQuickDeviceBind) {
        this.allowQuickDeviceBind = allowQuickDeviceBind;
    }

    public boolean isAllowDeviceSubscription() {
        return allowDeviceSubscription;
    }

    public void setAllowDeviceSubscription(boolean allowDeviceSubscription) {
        this.allowDeviceSubscription = allowDeviceSubscription;
    }

    @Override
    public boolean equals(Object o) {
        // A provider whose id is still null is unequal to every object, itself included.
        // instanceof also accepts subclasses, so a subclass instance with the same id counts as
        // equal.
        return o instanceof Provider && id != null && id.equals(((Provider) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once an id is assigned. A
        // provider added to a HashSet before saving sits in the wrong bucket afterwards.
        return Objects.hashCode(id);
    }
}
