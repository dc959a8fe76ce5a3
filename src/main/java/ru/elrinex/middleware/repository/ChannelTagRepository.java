/*
 * Loads ChannelTag entities, including those linked through their tarifs collection to a given
 * tarif id.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.ChannelTag;

public interface ChannelTagRepository extends BaseRepository<ChannelTag, Integer> {

    List<ChannelTag> findByTarifs_Id(Integer tarifId);
}
