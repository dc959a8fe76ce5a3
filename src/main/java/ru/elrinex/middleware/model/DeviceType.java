/*
 * JPA entity for a named device type with a matched flag and a flag for allowing quick device
 * binding.
 */
package ru.elrinex.middleware.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class DeviceType {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String deviceType;

    /**
     * Null when the no-arg constructor is used.
     */
    private Boolean matched;

    /**
     * False after either constructor; JSON input or the setter can still make it null, since the
     * type is a wrapper.
     */
    private Boolean allowQuickDeviceBind = false;

    public DeviceType() {
    }

    /**
     * Boxes matched; allowQuickDeviceBind keeps its false initialiser.
     */
    public DeviceType(String deviceType, boolean matched) {
        this.deviceType = deviceType;
        this.matched = matched;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Boolean getMatched() {
        return matched;
    }

    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    public Boolean getAllowQuickDeviceBind() {
        return allowQuickDeviceBind;
    }

    public void setAllowQuickDeviceBind(Boolean allowQuickDeviceBind) {
        this.allowQuickDeviceBind = allowQuickDeviceBind;
    }
}
