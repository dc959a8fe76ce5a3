/*
 * Drives ChannelManagementService from Spring's lifecycle and scheduler. It builds the tariff
 * caches once, when the application is ready, then runs a recurring pass that checks for channel
 * changes first and channel-tag changes second.
 */
package ru.elrinex.middleware.services;

import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Builds the tariff caches at start and turns the channel and channel-tag change flags into device
 * notifications every ten seconds (the setting channel.notify-delay, in milliseconds).
 */
@Component
public class ChannelManagementScheduler {

    private final ChannelManagementService channelManagementService;

    public ChannelManagementScheduler(ChannelManagementService channelManagementService) {
        this.channelManagementService = channelManagementService;
    }

    @EventListener(ApplicationReadyEvent.class)
    public void buildTariffsCaches() {
        channelManagementService.refreshTariffsCaches();
    }

    /**
     * fixedDelay counts from the end of the previous run, so two passes never overlap. A slow pass
     * only pushes the next one back, by the default 10000 ms or the configured value.
     */
    @Scheduled(fixedDelayString = "${channel.notify-delay:10000}")
    public void notifyOnChanges() {
        channelManagementService.checkAndNotifyOnChannelsChanged();
        channelManagementService.checkAndNotifyOnChannelTagsChanged();
    }
}
