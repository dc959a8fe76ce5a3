/*
 * A snapshot of a device request's authentication: the device's unique id and its authorities as
 * plain role strings.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.services.device.RemoteDevice;

/**
 * The roles a device request was authenticated with.
 */
public class DeviceAuthState {
    public String unique_id;
    public List<String> roles;

    /**
     * roles keeps the order of the authorities; two authorities give a two-element list of their
     * authority strings.
     */
    public DeviceAuthState(Collection<? extends GrantedAuthority> authorities, RemoteDevice remoteDevice) {
        this.unique_id = remoteDevice.getUniqueId();
        this.roles = authorities.stream().map(GrantedAuthority::getAuthority).collect(Collectors.toList());
    }
}
