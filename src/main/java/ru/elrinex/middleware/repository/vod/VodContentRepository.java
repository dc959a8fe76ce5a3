/*
 * Loads VodContent entities and finds one by its imdbId value, without other lookups.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentRepository extends BaseRepository<VodContent, Integer> {

    VodContent findByImdbId(String imdbId);
}
