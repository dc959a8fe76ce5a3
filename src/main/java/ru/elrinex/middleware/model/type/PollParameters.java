/*
 * Value object pairing a poll interval with a time slot. It has getters only, so the state is
 * fixed once built; the no-argument constructor leaves both values at zero.
 */
package ru.elrinex.middleware.model.type;

import java.io.Serializable;

/**
 * How often a device polls (seconds) and its time slot within that period (0.00 to 0.99).
 */
public class PollParameters implements Serializable {

    private int interval;

    private float timeSlot;

    public PollParameters() {
    }

    public PollParameters(int interval, float timeSlot) {
        this.interval = interval;
        this.timeSlot = timeSlot;
    }

    public int getInterval() {
        return interval;
    }

    public float getTimeSlot() {
        return timeSlot;
    }
}
