/*
 * Authentication step for the TVIP API that passes the whole request to
 * DeviceAuthenticationService in TVIPAPI mode and returns whatever token it builds.
 */
package ru.elrinex.middleware.security.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;

public class TvipApiDeviceAuthFilter extends AbstractAuthenticationFilter {
    private static final Logger logger = LogManager.getLogger(TvipApiDeviceAuthFilter.class);

    private final DeviceAuthenticationService deviceAuthenticationService;

    public TvipApiDeviceAuthFilter(DeviceAuthenticationService deviceAuthenticationService) {
        this.deviceAuthenticationService = deviceAuthenticationService;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {

        // The service gets the raw request, and the token it returns is handed back as is. Only
        // the mode constant separates this from the provisioning filter.
        return deviceAuthenticationService.getToken(request, DeviceAuthenticationService.Mode.TVIPAPI);
    }

}
