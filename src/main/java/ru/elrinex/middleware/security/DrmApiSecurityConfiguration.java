/*
 * Stateless chain for paths under /drm/, with order 21: after the device (1) and provider (11)
 * chains and before provisioning (22). DrmApiAuthFilter, given CasManagementService, runs before
 * the anonymous filter. A request with no authentication gets 401, and one authenticated without
 * the required authority is refused by the access rule.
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

import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.filter.DrmApiAuthFilter;
import ru.elrinex.middleware.services.cas.CasManagementService;

/**
 * The key-server API: only a CAS key server's signed call passes.
 */
@Configuration
@Order(21)
public class DrmApiSecurityConfiguration extends WebSecurityConfigurerAdapter {

    private final CasManagementService casManagementService;

    public DrmApiSecurityConfiguration(CasManagementService casManagementService) {
        this.casManagementService = casManagementService;
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Unlike the device and provisioning chains, any authentication is not enough here: only a
        // token holding ROLE_KEY_SERVER reaches the /drm/ endpoints.
        http.antMatcher("/drm/**").csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .addFilterBefore(new DrmApiAuthFilter(casManagementService), AnonymousAuthenticationFilter.class)
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .authorizeRequests().anyRequest().hasAuthority(Role.ROLE_KEY_SERVER.name());
    }
}
