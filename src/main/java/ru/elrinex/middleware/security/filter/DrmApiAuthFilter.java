/*
 * Authenticates calls from a CAS server by comparing the request's signature header with a
 * signature that CasManagementService computes for the servlet path and for the server it matches
 * to the request. On a match, the returned token holds that server and the key-server role and is
 * marked authenticated. If no server is found or the header differs, the filter logs the case and
 * returns a token with no authorities instead of throwing.
 */
package ru.elrinex.middleware.security.filter;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.token.CasServerAuthenticationToken;
import ru.elrinex.middleware.services.cas.CasManagementService;

public class DrmApiAuthFilter extends AbstractAuthenticationFilter {
    private static final Logger logger = LogManager.getLogger(DrmApiAuthFilter.class);

    private final CasManagementService casManagementService;

    public DrmApiAuthFilter(CasManagementService casManagementService) {
        this.casManagementService = casManagementService;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {

        String servletPath = request.getServletPath();

        Authentication authentication;

        // The server is looked up from the whole request, and its settings are what the expected
        // signature is derived from, so this lookup has to succeed before any signature check.
        CasServer casServer = casManagementService.findCasServerForAuthorization(request);
        if (casServer == null) {
            // When no server matches, the token has a null server and an empty authority list and
            // is returned without setAuthenticated being called.
            authentication = new CasServerAuthenticationToken(null, new ArrayList<>());
            logger.error("CAS server settings not found from remote {}.", request.getRemoteAddr());
        } else {
            String signature = casManagementService.getSignature(servletPath, casServer);
            String value = request.getHeader(CasManagementService.X_SIGNATURE_HEADER_NAME);
            // The computed signature is the receiver of equals, so a missing header (null value)
            // simply fails the match.
            if (signature.equals(value)) {
                Collection<GrantedAuthority> roles = new ArrayList<>();
                roles.add(new SimpleGrantedAuthority(Role.ROLE_KEY_SERVER.name()));
                authentication = new CasServerAuthenticationToken(casServer, roles);
                // Only this branch calls setAuthenticated(true), and the key-server role added
                // above is the only authority the token carries.
                authentication.setAuthenticated(true);
            } else {
                // On a mismatch, the matched server is still kept in the token, but it has no
                // authorities and is not marked authenticated.
                authentication = new CasServerAuthenticationToken(casServer, new ArrayList<>());
                logger.error("No valid signatures' matching found. Parameters: path {}, used cas server {}.",
                        servletPath, casServer);
            }
        }

        return authentication;
    }

}
