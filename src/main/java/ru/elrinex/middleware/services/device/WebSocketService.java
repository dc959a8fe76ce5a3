/*
 * Tracks whether devices are attached over a WebSocket and answers online checks. Four
 * asynchronous listeners react to Spring messaging session events. Connect and subscribe set the
 * stored Device's wsConnected flag, disconnect clears it, and unsubscribe only logs, with each
 * flag saved only when it changes. The query methods read the RemoteDevice held in
 * EntityCacheStorage rather than the database, combining its WebSocket flag and last online time
 * with the configured poll interval.
 */
package ru.elrinex.middleware.services.device;

import java.security.Principal;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.messaging.SessionConnectedEvent;
import org.springframework.web.socket.messaging.SessionDisconnectEvent;
import org.springframework.web.socket.messaging.SessionSubscribeEvent;
import org.springframework.web.socket.messaging.SessionUnsubscribeEvent;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class WebSocketService {

    private static final Logger logger = LogManager.getLogger(WebSocketService.class);

    private final ConfigurationService configurationService;
    private final DateProvider dateProvider;
    private final DeviceRepository deviceRepository;
    private final EntityCacheStorage entityCacheStorage;

    @Autowired
    public WebSocketService(
            ConfigurationService configurationService,
            DateProvider dateProvider,
            DeviceRepository deviceRepository,
            EntityCacheStorage entityCacheStorage
    ) {
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.deviceRepository = deviceRepository;
        this.entityCacheStorage = entityCacheStorage;
    }

    /**
     * Runs asynchronously, apart from the event publisher. Unlike the other listeners it casts the
     * session user without checking its type, so the connect event must carry a
     * RemoteDeviceAuthenticationToken.
     */
    @EventListener(SessionConnectedEvent.class)
    @Async
    public void registerWsConnection(SessionConnectedEvent event) {
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) event.getUser();
        RemoteDevice remoteDevice = token.getPrincipal();

        logger.debug("{} received for {}.", event, remoteDevice);

        String uniqueId = remoteDevice.getUniqueId();
        Device device = deviceRepository.findByUniqueId(uniqueId);

        enableWsConnectionMode(device);

        logger.debug("Registered connection via WebSocket. Client unique ID {}", uniqueId);
    }

    /**
     * A subscribe also marks the device connected, so it sets the flag again if it had been
     * cleared; the save is skipped when the flag is already set.
     */
    @EventListener(SessionSubscribeEvent.class)
    @Async
    public void registerWsSessionSubscribeEvent(SessionSubscribeEvent event) {
        Principal principal = event.getUser();
        if (principal instanceof RemoteDeviceAuthenticationToken) {
            RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) principal;
            RemoteDevice remoteDevice = token.getPrincipal();

            String uniqueId = remoteDevice.getUniqueId();
            Device device = deviceRepository.findByUniqueId(uniqueId);

            enableWsConnectionMode(device);

            logger.debug("{} received for {}.", event, remoteDevice);
        } else {
            logger.error("Wrong principal: event {}, principal {}.", event, principal);
        }
    }

    /**
     * Unsubscribing leaves the stored flag unchanged; only a disconnect clears it.
     */
    @EventListener(SessionUnsubscribeEvent.class)
    @Async
    public void registerWsSessionUnsubscribeEvent(SessionUnsubscribeEvent event) {
        Principal principal = event.getUser();
        if (principal instanceof RemoteDeviceAuthenticationToken) {
            RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) principal;
            RemoteDevice remoteDevice = token.getPrincipal();
            logger.debug("{} received for {}.", event, remoteDevice);
        } else {
            logger.error("Wrong principal: event {}, principal {}.", event, principal);
        }
    }

    /**
     * Clears the flag for the device whose token owned the session; any other principal type is
     * logged as an error and nothing is changed.
     */
    @EventListener(SessionDisconnectEvent.class)
    @Async
    public void registerWsDisconnection(SessionDisconnectEvent event) {
        Principal principal = event.getUser();
        if (principal instanceof RemoteDeviceAuthenticationToken) {
            RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) principal;

            RemoteDevice remoteDevice = token.getPrincipal();

            logger.debug("{} received for {}. Source {}", event, remoteDevice, event.getSource());

            Device device = deviceRepository.findByUniqueId(remoteDevice.getUniqueId());

            disableWsConnectionMode(device);
        } else {
            logger.error("Wrong principal: event {}, principal {}.", event, principal);
        }
    }

    /**
     * Saving only on change avoids a second write when both connect and subscribe fire for one
     * session.
     */
    private void enableWsConnectionMode(Device device) {
        if (!device.getWsConnected()) {
            logger.debug("WS mode enabled for {}", device);
            device.setWsConnected(true);
            deviceRepository.save(device);
        }
    }

    private void disableWsConnectionMode(Device device) {
        if (device.getWsConnected()) {
            logger.debug("WS mode disabled for {}", device);
            device.setWsConnected(false);
            deviceRepository.save(device);
        }
    }

    /**
     * A device counts as online only if it is cached and is either flagged as WebSocket-connected
     * in the cache or seen after the cutoff that dateProvider derives from the poll interval. A
     * device absent from the cache is offline whatever its stored row says. The check reads the
     * cached RemoteDevice's flag, not the Device.wsConnected column the listeners above write.
     */
    public boolean isDeviceOnline(String uniqueId) {
        RemoteDevice remoteDevice = entityCacheStorage.getRemoteDevice(uniqueId);
        if (remoteDevice == null) {
            return false;
        }

        Date nowMinusInterval = dateProvider.getNowTimeForTimeslot(configurationService.getDevicePollPeriodInterval());
        Date lastOnline = remoteDevice.getLastOnline();

        logger.debug("Checking parameters: interval {}, lastOnline {}", nowMinusInterval, lastOnline);

        // && binds tighter than ||, so the date test decides only when the device is not
        // WebSocket-connected, and a null lastOnline counts as not recent.
        boolean isOnline = connectedByWebSocket(uniqueId) || lastOnline != null && lastOnline.after(nowMinusInterval);

        // Both parts are recomputed just for logging, which reads the cache again.
        logger.debug("Checking sub results: connectedByWebSocket {}, online by date {} ",
                connectedByWebSocket(uniqueId),
                lastOnline != null && lastOnline.after(nowMinusInterval));

        logger.debug("Checked if {} is online. Result is {}.", uniqueId, isOnline);

        return isOnline;
    }

    /**
     * All three conditions must hold. The empty check runs before the cache lookup, so an empty ID
     * never reaches the cache.
     */
    public boolean isWebSocketAllowed(String uniqueId) {
        return configurationService.isWebSocketSupportEnabled() &&
                !uniqueId.isEmpty() &&
                connectedByWebSocket(uniqueId);
    }

    /**
     * The login is the cached RemoteDevice's toString, so changing that method changes the login;
     * the result is null when the device is not cached.
     */
    public String getWsLoginByDevice(String uniqueId) {
        RemoteDevice remoteDevice = entityCacheStorage.getRemoteDevice(uniqueId);
        if (remoteDevice == null) {
            return null;
        }

        String wsLogin = remoteDevice.toString();
        logger.debug("WS login {} for {}.", wsLogin, remoteDevice);

        return wsLogin;
    }

    /**
     * Returns false when the device is not cached, whatever its stored Device row says.
     */
    private boolean connectedByWebSocket(String uniqueId) {
        RemoteDevice remoteDevice = entityCacheStorage.getRemoteDevice(uniqueId);

        logger.trace("Checking if {} connected by WS.", remoteDevice);

        boolean isConnected = remoteDevice != null && remoteDevice.isWsConnected();

        logger.trace("Checked if {} connected by WS. Result {}", remoteDevice, isConnected);

        return isConnected;
    }
}
