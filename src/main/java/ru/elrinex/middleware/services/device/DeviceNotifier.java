/*
 * Listens for NotifyDevicesOnline events and pushes a short change name over STOMP to every cached
 * remote device that WebSocketService allows, addressed by its WebSocket login.
 */
package ru.elrinex.middleware.services.device;

import org.springframework.context.event.EventListener;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

/**
 * Sends each device connected over WebSocket the name of the change to its queue /user/queue/notify.
 */
@Component
public class DeviceNotifier {

    private final EntityCacheStorage entityCacheStorage;
    private final WebSocketService webSocketService;
    private final SimpMessagingTemplate messagingTemplate;

    public DeviceNotifier(EntityCacheStorage entityCacheStorage, WebSocketService webSocketService,
                          SimpMessagingTemplate messagingTemplate) {
        this.entityCacheStorage = entityCacheStorage;
        this.webSocketService = webSocketService;
        this.messagingTemplate = messagingTemplate;
    }

    @EventListener
    public void notifyDevices(NotifyDevicesOnline event) {
        Object source = event.getSource();
        // The payload is the source itself when it is a String, otherwise its class's simple name.
        // For example, a source of type Channel sends "Channel".
        String change = source instanceof String ? (String) source : source.getClass().getSimpleName();
        // Only devices held in EntityCacheStorage are reached, and the permission check is made
        // for each device by its unique id.
        for (RemoteDevice remoteDevice : entityCacheStorage.getRemoteDevices()) {
            String uniqueId = remoteDevice.getUniqueId();
            if (webSocketService.isWebSocketAllowed(uniqueId)) {
                // The user is addressed by the device's WebSocket login, not its unique id, so the
                // login returned here must match the name its STOMP session was opened under.
                messagingTemplate.convertAndSendToUser(webSocketService.getWsLoginByDevice(uniqueId), "/queue/notify", change);
            }
        }
    }
}
