/*
 * Spring Data repository for AgeGroup entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.AgeGroup;

public interface AgeGroupRepository extends BaseRepository<AgeGroup, Integer> {
}
