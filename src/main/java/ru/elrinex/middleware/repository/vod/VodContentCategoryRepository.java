/*
 * Spring Data repository for VodContentCategory entities, adding nothing beyond the operations it
 * inherits.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentCategoryRepository extends BaseRepository<VodContentCategory, Integer> {
}
