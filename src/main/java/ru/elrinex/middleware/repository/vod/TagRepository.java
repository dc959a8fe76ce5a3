/*
 * Spring Data repository for Tag entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.repository.BaseRepository;

public interface TagRepository extends BaseRepository<Tag, Integer> {
}
