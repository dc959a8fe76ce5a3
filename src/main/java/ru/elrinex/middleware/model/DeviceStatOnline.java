/*
 * JPA entity recording that a device was online at a given time, one row per observation.
 */
package ru.elrinex.middleware.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class DeviceStatOnline {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Device device;

    private Date date;

    /**
     * JPA needs a no-arg constructor; since a two-argument one is declared, Java would not supply
     * a default one.
     */
    public DeviceStatOnline() {
    }

    /**
     * Leaves id null so the database fills it on insert.
     */
    public DeviceStatOnline(Device device, Date date) {
        this.device = device;
        this.date = date;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
