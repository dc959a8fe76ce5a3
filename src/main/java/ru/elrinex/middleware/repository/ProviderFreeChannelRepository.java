/*
 * Loads ProviderFreeChannel entities. It can tell whether a Provider has any, and it can list a
 * provider's entries given only that provider's id.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;

public interface ProviderFreeChannelRepository extends BaseRepository<ProviderFreeChannel, Integer> {

    boolean existsByProvider(Provider provider);

    List<ProviderFreeChannel> findByProvider_Id(Integer providerId);
}
