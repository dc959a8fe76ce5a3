/*
 * Spring Data repository for ProvisioningScheme entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.ProvisioningScheme;

public interface ProvisioningSchemeRepository extends BaseRepository<ProvisioningScheme, Integer> {
}
