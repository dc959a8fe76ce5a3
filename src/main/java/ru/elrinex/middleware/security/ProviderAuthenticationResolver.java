/*
 * Resolves the provider, or display details of the user, behind the current request from the
 * thread's Spring Security context. Two token kinds are accepted. An admin token carries an Admin
 * that is either global or tied to one provider, and a provider token carries the Provider itself.
 * Any other kind, or no authentication, ends in BadCredentialsException. getProvider decides how
 * global admins are treated, and getUserInfo fills a display DTO from whichever principal is
 * present.
 */
package ru.elrinex.middleware.security;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

import ru.elrinex.middleware.api.providerapi.dto.InfoDto;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;
import ru.elrinex.middleware.security.token.ProviderAuthenticationToken;

/**
 * Resolver to provide information about given user.
 */
public class ProviderAuthenticationResolver {

    private static final Logger logger = LogManager.getLogger(ProviderAuthenticationResolver.class);

    /**
     * Passes false, so global admins get null here, while non-global admins and providers get
     * their provider.
     */
    public static Provider getProvider() {
        return getProvider(false);
    }

    /**
     * For an admin, isLocal is the inverse of the global flag, and the provider fields stay unset
     * when the admin has no provider. For a provider token, isLocal is true and userName is left
     * unset.
     */
    public static InfoDto getUserInfo(){
        InfoDto info = new InfoDto();
        Authentication token = getAuthenticationToken();
        token.getPrincipal();
        if (token instanceof AdminAuthenticationToken) {
            Admin admin = (Admin) token.getPrincipal();
            info.userName=admin.getAdminFullname();
            info.isLocal=!admin.isGlobal();
            Provider provider =admin.getProvider();
            if(provider!=null) {
                info.providerName = provider.getProviderName();
                info.isAllowDeviceSubscription = admin.getProvider().isAllowDeviceSubscription();
            }
        }else if(token instanceof ProviderAuthenticationToken) {
            Provider provider = (Provider) token.getPrincipal();
            info.providerName = provider.getProviderName();
            info.isLocal = true;
            info.isAllowDeviceSubscription = provider.isAllowDeviceSubscription();
        }else {
            logger.error("Unknown way to provide authentication credentials.");
            throw new BadCredentialsException("Unknown authentication credentials.");
        }
        return info;
    }

    /**
     * With getProviderForGlobal false, a global admin yields null; with true, it yields the
     * admin's provider, which may itself be null. A non-global admin without a provider is
     * rejected, so a non-global admin never yields null.
     */
    public static Provider getProvider(boolean getProviderForGlobal) {
        Authentication token = getAuthenticationToken();
        Provider provider = null;

        if (token instanceof AdminAuthenticationToken) {
            Admin admin = (Admin) token.getPrincipal();
            provider = admin.getProvider();
            if (admin.isGlobal()) {
                // global admin has access only if {@code getProviderForGlobal}
                if (getProviderForGlobal) {
                    return provider;
                } else {
                    return null;
                }
            } else {
                if (provider == null) {
                    logger.error("Provider has not been specified for given non global admin {}.", admin);
                    throw new BadCredentialsException("This admin is not global and has no provider specified.");
                }
            }
        } else if (token instanceof ProviderAuthenticationToken) {
            provider = (Provider) token.getPrincipal();
            logger.debug("Logged as provider {}", token.getPrincipal());
        } else {
            logger.error("Unknown way to provide authentication credentials.");
            throw new BadCredentialsException("Unknown authentication credentials.");
        }

        return provider;
    }

    /**
     * Turns a null authentication into a credentials error rather than a NullPointerException, the
     * same way as in AdminAuthenticationResolver.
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
