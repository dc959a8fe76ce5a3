/*
 * Registers the device STOMP endpoint with its handshake interceptor and enables an in-memory
 * broker.
 */
package ru.elrinex.middleware.configuration;

import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

import ru.elrinex.middleware.api.tvipapi.controller.InfoController;
import ru.elrinex.middleware.security.WebSocketHandshakeInterceptor;

/**
 * The STOMP endpoint devices connect to. The handshake authenticates the device, whose token becomes
 * the session's user, so messages reach it at its user destinations.
 */
@Configuration
@EnableWebSocketMessageBroker
public class WebSocketConfiguration implements WebSocketMessageBrokerConfigurer {

    private final WebSocketHandshakeInterceptor webSocketHandshakeInterceptor;

    public WebSocketConfiguration(WebSocketHandshakeInterceptor webSocketHandshakeInterceptor) {
        this.webSocketHandshakeInterceptor = webSocketHandshakeInterceptor;
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        // The interceptor runs on every handshake to this path, before the connection is made.
        registry.addEndpoint(InfoController.WEBSOCKET_PATH).addInterceptors(webSocketHandshakeInterceptor);
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {
        // Spring's simple in-memory broker serves /queue and /topic; a destination under /user is
        // turned into a session-specific one under these prefixes, so a message for one device
        // reaches only its sessions.
        registry.enableSimpleBroker("/queue", "/topic");
    }
}
