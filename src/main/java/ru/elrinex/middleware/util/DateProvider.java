/*
 * Each method reads the system clock afresh, so two calls in a row can return different times.
 */
package ru.elrinex.middleware.util;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * The current time for the services, in one place.
 */
@Component
public class DateProvider {

    public Date getNow() {
        return new Date();
    }

    public long getNowSeconds() {
        return Instant.now().getEpochSecond();
    }

    public Date getDatetimeNowWithInterval(long amount, ChronoUnit unit) {
        // Instant.plus accepts units up to DAYS, so months or years throw
        // UnsupportedTemporalTypeException; a negative amount gives a past time.
        return Date.from(Instant.now().plus(amount, unit));
    }

    /**
     * The current time rounded up to the next whole minute, so calls within one minute get the same
     * value.
     */
    public Date getNowPlusMinute() {
        // For example, 12:34:56 gives 12:35:00, and exactly 12:34:00 also gives 12:35:00.
        return Date.from(Instant.now().truncatedTo(ChronoUnit.MINUTES).plus(1, ChronoUnit.MINUTES));
    }

    /**
     * The time the given number of seconds ago: a device seen after it is online.
     */
    public Date getNowTimeForTimeslot(int intervalSeconds) {
        // For example, 60 gives the time one minute ago.
        return Date.from(Instant.now().minusSeconds(intervalSeconds));
    }
}
