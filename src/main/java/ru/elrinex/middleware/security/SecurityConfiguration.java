/*
 * Default security setup: a chain without a path matcher for the admin REST paths and everything
 * else, a BCrypt password encoder bean, and a startup runner that seeds the first admin. Under
 * /admin/rest/ the auth endpoints are open and the rest need ROLE_ADMIN. All other paths are open
 * to everyone. Refusals before login get a bare 401 instead of a redirect.
 */
package ru.elrinex.middleware.security;

import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.repository.AdminRepository;

@Configuration
@EnableWebSecurity
public class SecurityConfiguration extends WebSecurityConfigurerAdapter {

    public static final String FIRST_ADMIN_LOGIN = "admin";

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Rules match top-down: the open /admin/rest/auth/ rule must stay above the broader
        // /admin/rest/ rule, or logging in would itself require ROLE_ADMIN.
        http.csrf().disable()
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .authorizeRequests()
                .antMatchers("/admin/rest/auth/**").permitAll()
                .antMatchers("/admin/rest/**").hasAuthority(Role.ROLE_ADMIN.name())
                .anyRequest().permitAll();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    /**
     * A fresh install gets one global admin whose login and password are both "admin".
     */
    @Bean
    public ApplicationRunner firstAdmin(AdminRepository adminRepository, PasswordEncoder passwordEncoder) {
        return args -> {
            // Seeding runs only while the admin table is empty. Any existing admin, whatever its
            // login, stops it, so a restart never resets a changed password.
            if (adminRepository.count() == 0) {
                Admin admin = new Admin();
                admin.setLogin(FIRST_ADMIN_LOGIN);
                admin.setPassword(passwordEncoder.encode(FIRST_ADMIN_LOGIN));
                admin.setAdminFullname("Administrator");
                admin.setGlobal(true);
                adminRepository.save(admin);
            }
        };
    }
}
