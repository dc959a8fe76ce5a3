/*
 * Resolves the client address used for provider and CAS server lookups.
 */
package ru.elrinex.middleware.services.device;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * The device's address: the first address of X-Forwarded-For when a proxy sets it, else the
 * connection's.
 */
@Component
public class RemoteAddressResolver {

    public String lookupRemoteAddress(ServletRequest request) {
        String forwarded = request instanceof HttpServletRequest ? ((HttpServletRequest) request).getHeader("X-Forwarded-For") : null;
        if (forwarded != null && !forwarded.trim().isEmpty()) {
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
