/*
 * Loads FavoriteGroup entities, including every group whose channels collection holds a given
 * channel id.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.FavoriteGroup;

public interface FavoriteGroupRepository extends BaseRepository<FavoriteGroup, Integer> {

    List<FavoriteGroup> findByChannels_Id(Integer channelId);
}
