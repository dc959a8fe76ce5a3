/*
 * Spring Data repository for ColorScheme entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.ColorScheme;

public interface ColorSchemeRepository extends BaseRepository<ColorScheme, Integer> {
}
