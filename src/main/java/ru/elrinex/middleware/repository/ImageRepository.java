/*
 * Spring Data repository for Image entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Image;

public interface ImageRepository extends BaseRepository<Image, Integer> {
}
