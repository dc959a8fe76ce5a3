/*
 * Contract for importing VOD content metadata by an external id; TmdbVodService implements it.
 */
package ru.elrinex.middleware.services.vod;

import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;

public interface VodService {

    /**
     * The content found by its external id, built against the stored content when vodContentId is
     * given; null when nothing is found.
     */
    VodContentImportResult getVodContentImportResult(Integer vodContentId, String externalId);
}
