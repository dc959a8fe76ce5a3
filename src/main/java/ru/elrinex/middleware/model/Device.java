/*
 * JPA entity for a client device, identified by a unique uniqueId and linked to an account, a
 * provider, a device type, a provisioning scheme and a language. It records network details, first
 * and last online times, the last firmware version and a wsConnected flag. The account field is
 * the owning side of Account.devices, so binding a device to an account means setting this field.
 */
package ru.elrinex.middleware.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Entity
public class Device {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Unique constraint: inserting a second device with the same uniqueId fails at the database.
     */
    @Column(unique = true)
    private String uniqueId;

    private String macAddress;

    private String ipaddr;

    private String remoteCustomField;

    /**
     * No rule here keeps firstOnline before lastOnline; each is set on its own.
     */
    private Date firstOnline;

    private Date lastOnline;

    private String lastFwVer;

    private String operationSystem;

    private String udpxyAddr;

    /**
     * Boolean wrapper; null is a separate state from false.
     */
    private Boolean useNat;

    private String authkey;

    /**
     * Primitive, so it is false for a new device; the getter is named getWsConnected, which bean
     * tools and Jackson still read as property wsConnected.
     */
    private boolean wsConnected;

    /**
     * The ignored properties stop the account's JSON from listing its devices again, which would
     * loop back here.
     */
    @ManyToOne
    @JsonIgnoreProperties({"devices", "accountSubscriptions", "accountTags"})
    private Account account;

    /**
     * Held apart from account.provider; nothing here keeps the two the same.
     */
    @ManyToOne
    private Provider provider;

    @ManyToOne
    private DeviceType deviceType;

    /**
     * Account holds its own provisioningScheme; this value is set independently of it.
     */
    @ManyToOne
    private ProvisioningScheme provisioningScheme;

    @ManyToOne
    private Language language;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getRemoteCustomField() {
        return remoteCustomField;
    }

    public void setRemoteCustomField(String remoteCustomField) {
        this.remoteCustomField = remoteCustomField;
    }

    public Date getFirstOnline() {
        return firstOnline;
    }

    public void setFirstOnline(Date firstOnline) {
        this.firstOnline = firstOnline;
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getLastFwVer() {
        return lastFwVer;
    }

    public void setLastFwVer(String lastFwVer) {
        this.lastFwVer = lastFwVer;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public void setOperationSystem(String operationSystem) {
        this.operationSystem = operationSystem;
    }

    public String getUdpxyAddr() {
        return udpxyAddr;
    }

    public void setUdpxyAddr(String udpxyAddr) {
        this.udpxyAddr = udpxyAddr;
    }

    public Boolean getUseNat() {
        return useNat;
    }

    public void setUseNat(Boolean useNat) {
        this.useNat = useNat;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public boolean getWsConnected() {
        return wsConnected;
    }

    public void setWsConnected(boolean wsConnected) {
        this.wsConnected = wsConnected;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
