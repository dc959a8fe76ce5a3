/*
 * Device-facing endpoints for binding a device to an account and for polling its auth state,
 * always on the device that RemoteDeviceService reports for the current request. register applies
 * a rate limit, keyed by the connection's unique id, before doing any work. auth checks from the
 * strongest state down: already authorized, then quick bind, then the activation flow.
 * AuthResultFactory builds every answer, and each is wrapped in an ok envelope.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingCredentialsDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.middleware.api.tvipapi.resource.AuthResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiActivationResult;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.AuthResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.services.auth.AuthResultFactory;
import ru.elrinex.middleware.services.auth.AuthService;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.spring.UrlUtils;

@RestController
public class AuthController implements AuthResource {

    /**
     * Spring injects a proxy here, so each call reads the headers and parameters of its own
     * request.
     */
    private final HttpServletRequest request;
    private final AuthService authService;
    private final AuthResultFactory authResultFactory;
    private final RemoteDeviceService remoteDeviceService;

    public AuthController(HttpServletRequest request, AuthService authService, AuthResultFactory authResultFactory,
                          RemoteDeviceService remoteDeviceService) {
        this.request = request;
        this.authService = authService;
        this.authResultFactory = authResultFactory;
        this.remoteDeviceService = remoteDeviceService;
    }

    /**
     * Each try counts against the device's request limit, and a refused one says how many seconds
     * are left.
     */
    @Override
    @PostMapping(REGISTER_PATH)
    public TvipApiBasicResponse<RegisterResult> register(@RequestBody IncomingCredentialsDto credentials) {
        // The key is the connection's unique id, so the limit counts per device and not per login.
        String key = remoteDeviceService.getDeviceConnection().getUniqueId();
        if (!authService.isRequestAllowed(key)) {
            // The refusal comes before the device is loaded or the credentials are passed on, so a
            // blocked device only gets the 429 answer.
            throw new TvipApiException(Response.Status.TOO_MANY_REQUESTS,
                    "Too many registration requests, retry in " + authService.getTimeLeft(key) + " seconds");
        }
        Device device = remoteDeviceService.getCurrentDevice();
        // providerId from the body is passed through unchanged along with login and password.
        return new TvipApiBasicResponse<>(authService.registerWithCredentials(device, credentials.login, credentials.password, credentials.providerId));
    }

    @Override
    @GetMapping(AUTH_PATH)
    public TvipApiBasicResponse<AuthResult> auth() {
        Device device = remoteDeviceService.getCurrentDevice();
        // This is worked out once up front, because every result below, authorized or not, reports
        // whether quick bind is allowed.
        boolean quickBind = authService.quickBindProcedureAllowed(device);
        // This is checked before quick bind, so an already authorized device never reaches
        // updateDeviceAuthKey.
        if (remoteDeviceService.isDeviceAuthorized()) {
            return new TvipApiBasicResponse<>(authResultFactory.createDeviceAuthorizedAuthResult(quickBind, device));
        }
        if (quickBind) {
            // The key is updated before the result is built, so the result sees the updated
            // device.
            authService.updateDeviceAuthKey(device);
            return new TvipApiBasicResponse<>(authResultFactory.createQuickBindDeviceAuthorizedAuthResult(device));
        }
        // The header wins; a query parameter with the same name is used only when the header is
        // absent.
        String activationToken = request.getHeader(DeviceAuthenticationService.ACTIVATION_TOKEN_HEADER_NAME);
        if (activationToken == null) {
            activationToken = request.getParameter(DeviceAuthenticationService.ACTIVATION_TOKEN_HEADER_NAME);
        }
        // The completed flag picks the answer. Completed gives the same authorized result as
        // above. Otherwise the device gets free-channel access as RemoteDeviceService allows,
        // together with the pending activation.
        TvipApiActivationResult activation = authService.processActivation(device, UrlUtils.getRootUrl(request), activationToken);
        if (activation.isCompleted()) {
            return new TvipApiBasicResponse<>(authResultFactory.createDeviceAuthorizedAuthResult(quickBind, device));
        }
        return new TvipApiBasicResponse<>(authResultFactory.createFreeChannelsOnlyAuthorizedAuthResult(
                remoteDeviceService.isDeviceFreeChannelAccessGranted(), quickBind, device, activation));
    }
}
