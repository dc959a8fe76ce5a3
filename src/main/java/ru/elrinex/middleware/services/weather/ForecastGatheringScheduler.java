/*
 * Calls OpenWeatherMapService.forecastGathering once an hour.
 */
package ru.elrinex.middleware.services.weather;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Refreshes the cached forecasts of all cities every hour; a city's first forecast is fetched
 * when a device asks for it.
 */
@Component
public class ForecastGatheringScheduler {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private final OpenWeatherMapService openWeatherMapService;

    public ForecastGatheringScheduler(OpenWeatherMapService openWeatherMapService) {
        this.openWeatherMapService = openWeatherMapService;
    }

    /**
     * The first run comes one hour after startup, and fixedRate times each later run from the
     * previous start, not from its end.
     */
    @Scheduled(initialDelay = HOUR, fixedRate = HOUR)
    public void gather() {
        openWeatherMapService.forecastGathering();
    }
}
