/*
 * Wraps the provider chosen by ProviderResolverService, which returns null instead of a match when
 * nothing fits.
 */
package ru.elrinex.middleware.services.provider;

import ru.elrinex.middleware.model.Provider;

public class ProviderMatch {

    private final Provider provider;

    public ProviderMatch(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }
}
