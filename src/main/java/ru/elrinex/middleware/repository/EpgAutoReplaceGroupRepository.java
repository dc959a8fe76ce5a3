/*
 * Spring Data repository for EpgAutoReplaceGroup entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public interface EpgAutoReplaceGroupRepository extends BaseRepository<EpgAutoReplaceGroup, Integer> {
}
