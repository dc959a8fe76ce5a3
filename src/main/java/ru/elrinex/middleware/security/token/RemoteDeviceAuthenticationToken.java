/*
 * Carries a resolved RemoteDevice as the principal, together with the authorities granted to it,
 * already authenticated and holding no credentials.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.services.device.RemoteDevice;

/**
 * A device request with the roles its headers earned. Its name, the device's WebSocket login, is
 * the remote device's text.
 */
public class RemoteDeviceAuthenticationToken extends AbstractAuthenticationToken {

    private final RemoteDevice remoteDevice;

    public RemoteDeviceAuthenticationToken(RemoteDevice remoteDevice, Collection<? extends GrantedAuthority> authorities) {
        // AbstractAuthenticationToken keeps its own unmodifiable copy of the authorities, so later
        // changes to the passed collection do not reach the token.
        super(authorities);
        this.remoteDevice = remoteDevice;
        // The token is authenticated as soon as it is built, so whoever constructs it must have
        // settled the authorities first.
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public RemoteDevice getPrincipal() {
        return remoteDevice;
    }
}
