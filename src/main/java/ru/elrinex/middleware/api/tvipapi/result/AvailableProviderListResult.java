/*
 * Wraps a list of providers as the result of the provider-list endpoint.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.ProviderDto;

public class AvailableProviderListResult {
    public List<ProviderDto> providers = new ArrayList<>();

    /**
     * Keeps the default empty list, so a result built this way serializes with no providers.
     */
    public AvailableProviderListResult() {
    }

    public AvailableProviderListResult(List<ProviderDto> providers) {
        this.providers = providers;
    }
}
