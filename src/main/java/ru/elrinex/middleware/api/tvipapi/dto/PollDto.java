/*
 * Filled by InfoController from the device's PollParameters; time_slot keeps the snake_case name
 * used in the answer.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

/**
 * How often the device polls, in seconds, and its time slot within that period (0.00 to 0.99).
 */
public class PollDto {
    public int interval;
    public float time_slot;

    public PollDto() {
    }

    public PollDto(int interval, float timeSlot) {
        this.interval = interval;
        this.time_slot = timeSlot;
    }
}
