/*
 * Spring Data repository for Media entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository.media;

import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.repository.BaseRepository;

public interface MediaRepository extends BaseRepository<Media, Integer> {
}
