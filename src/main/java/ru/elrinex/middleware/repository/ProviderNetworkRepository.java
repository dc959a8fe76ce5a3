/*
 * Spring Data repository for ProviderNetwork entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.ProviderNetwork;

public interface ProviderNetworkRepository extends BaseRepository<ProviderNetwork, Integer> {
}
