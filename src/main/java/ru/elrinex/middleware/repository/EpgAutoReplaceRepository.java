/*
 * Spring Data repository for EpgAutoReplace entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.EpgAutoReplace;

public interface EpgAutoReplaceRepository extends BaseRepository<EpgAutoReplace, Integer> {
}
