/*
 * Stateless chain with order 22 for paths under /provisioning/, placed after the key-server chain.
 * ProvisioningApiAuthFilter, built on DeviceAuthenticationService, runs before the anonymous
 * filter. Any authentication it leaves in the context is enough, since the rule asks for no
 * authority. A request left unauthenticated gets a bare 401 from HttpStatusEntryPoint rather than
 * a login page.
 */
package ru.elrinex.middleware.security;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.AnonymousAuthenticationFilter;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;

import ru.elrinex.middleware.security.filter.ProvisioningApiAuthFilter;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;

/**
 * The provisioning API: a device of a known provider passes, with no roles.
 */
@Configuration
@Order(22)
public class ProvisioningApiSecurityConfiguration extends WebSecurityConfigurerAdapter {

    private final DeviceAuthenticationService deviceAuthenticationService;

    public ProvisioningApiSecurityConfiguration(DeviceAuthenticationService deviceAuthenticationService) {
        this.deviceAuthenticationService = deviceAuthenticationService;
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // STATELESS means Spring Security neither creates nor reads an HTTP session here, so every
        // call must carry whatever the filter needs.
        http.antMatcher("/provisioning/**").csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .addFilterBefore(new ProvisioningApiAuthFilter(deviceAuthenticationService), AnonymousAuthenticationFilter.class)
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .authorizeRequests().anyRequest().authenticated();
    }
}
