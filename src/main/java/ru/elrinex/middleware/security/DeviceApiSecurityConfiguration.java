/*
 * Security chain with order 1, the lowest of the numbered chains here, so it is tried before the
 * provider, key-server and provisioning chains. It claims only paths under /json/ and the info
 * controller's WebSocket path. No HTTP session is used. A TvipApiDeviceAuthFilter built on
 * DeviceAuthenticationService runs ahead of the anonymous filter, and a request left
 * unauthenticated gets a bare 401.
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

import ru.elrinex.middleware.api.tvipapi.controller.InfoController;
import ru.elrinex.middleware.api.tvipapi.resource.InfoResource;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.filter.TvipApiDeviceAuthFilter;
import ru.elrinex.middleware.services.auth.DeviceAuthenticationService;

/**
 * The device API and its WebSocket endpoint: every call is authenticated from its device headers.
 */
@Configuration
@Order(1)
public class DeviceApiSecurityConfiguration extends WebSecurityConfigurerAdapter {

    private final DeviceAuthenticationService deviceAuthenticationService;

    public DeviceApiSecurityConfiguration(DeviceAuthenticationService deviceAuthenticationService) {
        this.deviceAuthenticationService = deviceAuthenticationService;
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // requestMatchers lets two patterns share one chain. Rules are checked top-down, so the
        // user info rule, which needs ROLE_DEVICE_AUTHORIZED, must stay above anyRequest;
        // elsewhere any authentication is enough. A device authenticated without that role is
        // refused on the user info path only.
        http.requestMatchers().antMatchers("/json/**", InfoController.WEBSOCKET_PATH).and().csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .addFilterBefore(new TvipApiDeviceAuthFilter(deviceAuthenticationService), AnonymousAuthenticationFilter.class)
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .authorizeRequests()
                .antMatchers(InfoResource.USER_INFO_PATH).hasAuthority(Role.ROLE_DEVICE_AUTHORIZED.name())
                .anyRequest().authenticated();
    }
}
