package ru.elrinex.spring.mapper;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class DateTimestampMapper {
    public Integer asTimestamp(Date date) {
        if (date == null) {
            return null;
        }

        // Milliseconds are dropped, and the int overflows past 2^31-1 seconds.
        return (int) (date.getTime() / 1000);
    }

    public Date fromTimestamp(Integer timestamp) {
        if (timestamp == null) {
            return null;
        }

        // 1000L makes the multiplication long, so large timestamps don't overflow int.
        return new Date(timestamp * 1000L);
    }
}
