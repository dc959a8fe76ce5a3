/*
 * Authenticates a device during the WebSocket handshake. When WebSocket support is switched off in
 * configuration, the handshake is refused. Otherwise the servlet request goes to the device
 * authentication filter, and the resulting authentication is placed into the current thread's
 * security context. The parent interceptor then copies HTTP session attributes into the socket
 * attributes.
 */
package ru.elrinex.middleware.security;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.support.HttpSessionHandshakeInterceptor;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.security.filter.TvipApiDeviceAuthFilter;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;

@Component
public class WebSocketHandshakeInterceptor extends HttpSessionHandshakeInterceptor {

    private static final Logger logger = LogManager.getLogger(WebSocketHandshakeInterceptor.class);

    private final ConfigurationService configurationService;
    private final TvipApiDeviceAuthFilter authFilter;

    @Autowired
    public WebSocketHandshakeInterceptor(
            DeviceAuthenticationService deviceAuthenticationService,
            ConfigurationService configurationService) {
        // The filter is built here from the service rather than injected, and this instance is
        // used only for its attemptAuthentication method.
        this.authFilter = new TvipApiDeviceAuthFilter(deviceAuthenticationService);
        this.configurationService = configurationService;
    }

    @Override
    public boolean beforeHandshake(
            ServerHttpRequest request,
            ServerHttpResponse response,
            WebSocketHandler wsHandler,
            Map<String, Object> attributes) throws Exception {

        // Returning false makes Spring abort the handshake before any authentication is attempted.
        if (!configurationService.isWebSocketSupportEnabled()) {
            return false;
        }

        SecurityContext currentContext = SecurityContextHolder.getContext();

        // The casts assume a servlet container; any other request or response type throws
        // ClassCastException.
        ServletServerHttpRequest serverHttpRequest = (ServletServerHttpRequest) request;
        ServletServerHttpResponse serverHttpResponse = (ServletServerHttpResponse) response;

        Authentication authentication = authFilter.attemptAuthentication(
                serverHttpRequest.getServletRequest(),
                serverHttpResponse.getServletResponse());

        // The authentication is stored in the context object read at the start, so code running
        // later on this thread sees it.
        currentContext.setAuthentication(authentication);

        return super.beforeHandshake(request, response, wsHandler, attributes);
    }

}
