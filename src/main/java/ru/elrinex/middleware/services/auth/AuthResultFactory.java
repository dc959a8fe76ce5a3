/*
 * Builds AuthResult objects that say whether a device is authorized, which bind method it should
 * use, and what activation link and token to show. The public helpers are thin wrappers that fix
 * the authorized and free-channel flags and delegate to the five-argument createAuthResult. That
 * method is the only place a result is assembled and logged.
 */
package ru.elrinex.middleware.services.auth;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiActivationResult;
import ru.elrinex.middleware.api.tvipapi.result.AuthResult;
import ru.elrinex.middleware.model.Device;

@Component
public class AuthResultFactory {

    private final Logger logger = LogManager.getLogger(AuthResultFactory.class);

    public AuthResult createDeviceAuthorizedAuthResult(boolean quickBindProcedureAllowed, Device device) {

        return createAuthResult(true, false, quickBindProcedureAllowed, device);
    }

    /**
     * Both the authorized flag and the free-channel flag are false, so the built result never
     * carries the device authkey. Only the activation URL and token are passed through.
     */
    public AuthResult createFailedAuthorizedAuthResult(boolean quickBindProcedureAllowed, Device device, TvipApiActivationResult activationResult) {

        return createAuthResult(false, false, quickBindProcedureAllowed, device, activationResult);
    }

    /**
     * Same as createDeviceAuthorizedAuthResult with quick bind forced to true, so the method field
     * is always "mac".
     */
    public AuthResult createQuickBindDeviceAuthorizedAuthResult(Device device) {

        return createAuthResult(true, false, true, device);
    }

    /**
     * The device is not authorized. When isFreeChannelsAllowed is true, the result still carries
     * the device authkey.
     */
    public AuthResult createFreeChannelsOnlyAuthorizedAuthResult(boolean isFreeChannelsAllowed, boolean quickBindProcedureAllowed, Device device, TvipApiActivationResult activationResult) {

        return createAuthResult(false, isFreeChannelsAllowed, quickBindProcedureAllowed, device, activationResult);
    }

    /**
     * Without an activation result, the URL and token fields of the result are both null.
     */
    public AuthResult createAuthResult(boolean isDeviceAuthorized, boolean isFreeChannelsAllowed, boolean quickBindProcedureAllowed, Device device) {

        return createAuthResult(isDeviceAuthorized, isFreeChannelsAllowed, quickBindProcedureAllowed, device, null);
    }


    public AuthResult createAuthResult(boolean isDeviceAuthorized, boolean isFreeChannelsAllowed, boolean quickBindProcedureAllowed, Device device, TvipApiActivationResult activationResult) {

        // Quick bind selects "mac" as the method, otherwise "login". The authkey is included when
        // either flag is set. For example, flags (false, true) still yield device.getAuthkey(),
        // while (false, false) yield null. The device is dereferenced only when a flag is set.
        AuthResult result = new AuthResult(isDeviceAuthorized,
                quickBindProcedureAllowed ? "mac" : "login",
                "token",
                (isDeviceAuthorized || isFreeChannelsAllowed) ? device.getAuthkey() : null,
                activationResult == null ? null : activationResult.getActivationUrl(),
                activationResult == null ? null : activationResult.getActivationToken());

        logger.debug("Auth status for {} is {}.", device, result);

        return result;
    }
}
