/*
 * Spring Data repository for VncSessionHistory entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.VncSessionHistory;

public interface VncSessionHistoryRepository extends BaseRepository<VncSessionHistory, Integer> {
}
