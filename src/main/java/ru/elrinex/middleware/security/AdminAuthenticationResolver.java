/*
 * Reads the admin for the current request from the thread's Spring Security context. getAdmin
 * accepts only an AdminAuthenticationToken and returns its principal. A missing authentication, or
 * any other token type, is logged and raised as BadCredentialsException.
 */
package ru.elrinex.middleware.security;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;

public class AdminAuthenticationResolver {

    private static final Logger logger = LogManager.getLogger(AdminAuthenticationResolver.class);

    public static Admin getAdmin() {
        Authentication token = getAuthenticationToken();
        // The cast relies on AdminAuthenticationToken carrying an Admin as its principal.
        if (token instanceof AdminAuthenticationToken) {
            return (Admin) token.getPrincipal();
        } else {
            logger.error("Unknown way to provide authentication credentials.");
            throw new BadCredentialsException("Unknown authentication credentials.");
        }
    }

    /**
     * Turns a missing authentication into a credentials error instead of a NullPointerException in
     * the caller.
     */
    private static Authentication getAuthenticationToken() {
        Authentication token = SecurityContextHolder.getContext().getAuthentication();
        if (token == null) {
            logger.error("No authentication information available - authentication token is null.");
            throw new BadCredentialsException("No authentication information available.");
        }
        return token;
    }

}
