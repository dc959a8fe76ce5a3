/*
 * Holds a device's request-time description and runtime state as a mutable bean. The state covers
 * its authorities, its last online time and its WebSocket flag. Through toString, its unique id
 * becomes the Spring Security name when the device is the principal of
 * RemoteDeviceAuthenticationToken. The two-argument constructor merges a request-built instance
 * with the stored Device.
 */
package ru.elrinex.middleware.services.device;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.Device;

/**
 * A device as its request presents it: the headers, the remote address and the detected provider.
 * Its text is the unique id, which is also its WebSocket login.
 */
public class RemoteDevice {

    /**
     * Holds the detected provider's id rather than the provider entity.
     */
    private Integer providerId;
    private String remoteAddr;
    private String uniqueId;
    private String macAddress;
    private String deviceType;
    private String operationSystem;
    private String firmwareVersion;
    private String udpxyAddress;
    private boolean useNat;
    private String language;
    /**
     * Starts as an empty mutable list, so an instance built with the no-argument constructor has
     * no roles rather than null.
     */
    private List<GrantedAuthority> authorities = new ArrayList<>();
    /**
     * Stays null until it is set, except that the joining constructor stamps it with the time of
     * the join.
     */
    private Date lastOnline;
    /**
     * Tells whether the device has an open WebSocket connection. The joining constructor takes
     * this flag from the stored device, not from the request.
     */
    private boolean wsConnected;

    /**
     * No-argument constructor, used when the fields are filled through the setters.
     */
    public RemoteDevice() {
    }

    /**
     * The request's device joined with its stored state: WebSocket connection from the stored
     * device, and online now.
     */
    public RemoteDevice(Device device, RemoteDevice remoteDevice) {
        this.providerId = remoteDevice.providerId;
        this.remoteAddr = remoteDevice.remoteAddr;
        this.uniqueId = remoteDevice.uniqueId;
        this.macAddress = remoteDevice.macAddress;
        this.deviceType = remoteDevice.deviceType;
        this.operationSystem = remoteDevice.operationSystem;
        this.firmwareVersion = remoteDevice.firmwareVersion;
        this.udpxyAddress = remoteDevice.udpxyAddress;
        this.useNat = remoteDevice.useNat;
        this.language = remoteDevice.language;
        // The authorities list is shared with the source object, not copied, so adding a role to
        // one shows in both.
        this.authorities = remoteDevice.authorities;
        // Only the WebSocket flag comes from the stored Device; every other field is taken from
        // the request's RemoteDevice.
        this.wsConnected = device.getWsConnected();
        // Set to the moment of this join, whatever lastOnline the source held.
        this.lastOnline = new Date();
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public void setOperationSystem(String operationSystem) {
        this.operationSystem = operationSystem;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getUdpxyAddress() {
        return udpxyAddress;
    }

    public void setUdpxyAddress(String udpxyAddress) {
        this.udpxyAddress = udpxyAddress;
    }

    public boolean isUseNat() {
        return useNat;
    }

    public void setUseNat(boolean useNat) {
        this.useNat = useNat;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<GrantedAuthority> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<GrantedAuthority> authorities) {
        this.authorities = authorities;
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    public boolean isWsConnected() {
        return wsConnected;
    }

    public void setWsConnected(boolean wsConnected) {
        this.wsConnected = wsConnected;
    }

    @Override
    public String toString() {
        // Returns null while no unique id is set.
        return uniqueId;
    }
}
