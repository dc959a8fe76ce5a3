/*
 * Chain with order 11 for paths under /api/provider/, tried after the device chain. An inline
 * AbstractAuthenticationFilter reads the auth-key header and hands it to authenticate, which
 * returns either the authentication already in the context or a provider token found by key. That
 * result, possibly null, becomes the request's authentication, and the authenticated() rule turns
 * a null into a 401 through the entry point.
 */
package ru.elrinex.middleware.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.AnonymousAuthenticationFilter;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.savedrequest.NullRequestCache;
import org.springframework.util.StringUtils;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.security.filter.AbstractAuthenticationFilter;
import ru.elrinex.middleware.security.token.ProviderAuthenticationToken;

/**
 * The provider API answers a provider whose auth key comes in the {@value #AUTH_KEY_HEADER} header, or an
 * admin logged in within the HTTP session (the session wins when both come); otherwise 401. The chain reads
 * the session but never creates one.
 */
@Configuration
@Order(11)
public class ProviderApiSecurityConfiguration extends WebSecurityConfigurerAdapter {

    /**
     * Header name read by the filter; servlet header lookup ignores case, so Auth-Key matches as
     * well.
     */
    public static final String AUTH_KEY_HEADER = "auth-key";

    private final ProviderRepository providerRepository;

    public ProviderApiSecurityConfiguration(ProviderRepository providerRepository) {
        this.providerRepository = providerRepository;
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // NullRequestCache keeps a refused request from being saved for replay after a later
        // login.
        http.antMatcher("/api/provider/**")
                .csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.NEVER).and()
                .requestCache().requestCache(new NullRequestCache()).and()
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .addFilterBefore(new AbstractAuthenticationFilter() {
                    // Whatever this returns is stored as the context's authentication; a null
                    // leaves the request anonymous, so it is answered 401.
                    @Override
                    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) {
                        return authenticate(request.getHeader(AUTH_KEY_HEADER));
                    }
                }, AnonymousAuthenticationFilter.class)
                .authorizeRequests().anyRequest().authenticated();
    }

    /**
     * Worked cases: with an admin already in the context, the header is ignored and no lookup
     * runs. With no context and a missing or blank header, null comes back. With key k, the
     * provider found by k is wrapped in a ProviderAuthenticationToken, and an unknown k yields
     * null.
     */
    private Authentication authenticate(String authKey) {
        Authentication session = SecurityContextHolder.getContext().getAuthentication();
        // hasText counts null, empty and whitespace-only keys alike as absent, so none of them
        // reaches the repository.
        if (session != null || !StringUtils.hasText(authKey)) {
            return session;
        }
        Provider provider = providerRepository.findByAuthKey(authKey);
        return provider == null ? null : new ProviderAuthenticationToken(provider);
    }
}
