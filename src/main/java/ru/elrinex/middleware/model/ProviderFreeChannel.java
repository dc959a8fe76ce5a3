/*
 * JPA entity joining three references under its own generated id: a Provider, a Tarif and a
 * DeviceType. It has no other fields. Each reference is a separate many-to-one link and may be
 * null, since none sets optional=false.
 */
package ru.elrinex.middleware.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ProviderFreeChannel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Provider provider;

    @ManyToOne
    private Tarif tarif;

    /**
     * No unique constraint is declared, so the same triple of provider, tariff and device type may
     * be stored more than once.
     */
    @ManyToOne
    private DeviceType deviceType;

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

    public Tarif getTarif() {
        return tarif;
    }

    public void setTarif(Tarif tarif) {
        this.tarif = tarif;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }
}
