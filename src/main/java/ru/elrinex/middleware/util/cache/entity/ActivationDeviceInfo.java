/*
 * An immutable holder: the fields are final and there are no setters, so recording the approving
 * account means building a new instance. The two-argument constructor delegates with a null
 * account id.
 */
package ru.elrinex.middleware.util.cache.entity;

import java.util.Date;

/**
 * The device an activation token was given to, until when it holds, and the account that approved
 * it (null while not approved).
 */
public class ActivationDeviceInfo {

    private final Integer deviceId;
    private final Date tokenExpiredDate;
    private final Integer accountId;

    public ActivationDeviceInfo(Integer deviceId, Date tokenExpiredDate) {
        this(deviceId, tokenExpiredDate, null);
    }

    public ActivationDeviceInfo(Integer deviceId, Date tokenExpiredDate, Integer accountId) {
        this.deviceId = deviceId;
        this.tokenExpiredDate = tokenExpiredDate;
        this.accountId = accountId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public Date getTokenExpiredDate() {
        return tokenExpiredDate;
    }

    public Integer getAccountId() {
        return accountId;
    }
}
