/*
 * Spring Data repository for EpgSource entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.EpgSource;

public interface EpgSourceRepository extends BaseRepository<EpgSource, Integer> {
}
