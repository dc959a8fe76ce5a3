/*
 * Spring Data repository for EpgSourceChannel entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.EpgSourceChannel;

public interface EpgSourceChannelRepository extends BaseRepository<EpgSourceChannel, Integer> {
}
