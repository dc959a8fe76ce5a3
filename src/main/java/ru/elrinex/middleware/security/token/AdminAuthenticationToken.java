/*
 * Authentication for an admin: it holds the Admin entity as principal and grants only ROLE_ADMIN,
 * the authority the admin REST rule requires.
 */
package ru.elrinex.middleware.security.token;

import java.util.Collections;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Role;

/**
 * An admin logged in through the admin login endpoint, kept in the HTTP session.
 */
public class AdminAuthenticationToken extends AbstractAuthenticationToken {

    private final Admin admin;

    public AdminAuthenticationToken(Admin admin) {
        super(Collections.singletonList(new SimpleGrantedAuthority(Role.ROLE_ADMIN.name())));
        this.admin = admin;
        // Marked authenticated at construction, so the code creating one must already have checked
        // the admin's password. No credentials are kept afterwards.
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Admin getPrincipal() {
        return admin;
    }
}
