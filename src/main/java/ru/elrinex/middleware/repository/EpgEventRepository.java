/*
 * Stores EpgEvent rows. The derived delete binds its first Date to start and its second to stop,
 * both compared strictly, so a 10:00–12:00 span removes an 11:30–13:00 event but not one starting
 * at 12:00.
 */
package ru.elrinex.middleware.repository;

import java.util.Date;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;

public interface EpgEventRepository extends BaseRepository<EpgEvent, Integer> {

    /**
     * The channel's events overlapping the span from {@code start} to {@code stop}.
     */
    void deleteByChannelAndStartLessThanAndStopGreaterThan(Channel channel, Date stop, Date start);
}
