/*
 * Holds one channel's list of events together with a minute offset that is kept out of the JSON
 * output.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class ShortEpgDto {
    public Integer channel_id;
    public List<EpgEventDto> events = new ArrayList<>();

    /**
     * Jackson skips this field, so the offset stays in memory and never reaches the client.
     */
    @JsonIgnore
    public Integer channel_offset_mins;

    public ShortEpgDto() {

    }

    public ShortEpgDto(Integer channelId, List<EpgEventDto> epgEvents, Integer channelOffsetMins) {
        channel_id = channelId;
        // Takes the caller's list directly in place of the default empty one, so a null argument
        // leaves events null.
        events = epgEvents;
        channel_offset_mins = channelOffsetMins;
    }
}
