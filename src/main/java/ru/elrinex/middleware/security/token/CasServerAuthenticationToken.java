/*
 * Authentication carrying the CasServer as principal and whatever authorities its creator passes,
 * with no credentials kept.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

import ru.elrinex.middleware.model.CasServer;

/**
 * A CAS key server's call; authenticated only once the filter has checked its signature.
 */
public class CasServerAuthenticationToken extends AbstractAuthenticationToken {

    private final CasServer casServer;

    public CasServerAuthenticationToken(CasServer casServer, Collection<? extends GrantedAuthority> authorities) {
        // This constructor leaves the token unauthenticated, as AbstractAuthenticationToken does.
        // An authority list without ROLE_KEY_SERVER gives a token that the /drm/ rule refuses.
        super(authorities);
        this.casServer = casServer;
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public CasServer getPrincipal() {
        return casServer;
    }
}
