/*
 * Represents a provider's system, already identified by its auth key, as a Spring Security
 * authentication with no authorities and no credentials.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collections;

import org.springframework.security.authentication.AbstractAuthenticationToken;

import ru.elrinex.middleware.model.Provider;

/**
 * A provider's system calling the provider API with the provider's auth key.
 */
public class ProviderAuthenticationToken extends AbstractAuthenticationToken {

    private final Provider provider;

    public ProviderAuthenticationToken(Provider provider) {
        super(Collections.emptyList());
        this.provider = provider;
        // The token is marked authenticated as soon as it is built, so the key must be checked
        // before it is constructed.
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Provider getPrincipal() {
        return provider;
    }
}
