/*
 * Server side of admin login. login checks the given password against the stored encoded one and
 * puts an AdminAuthenticationToken into the security context. logout discards the session and the
 * context. current returns the admin held by that context, and the client's SecurityManager calls
 * all three.
 */
package ru.elrinex.middleware.api.admin.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.security.AdminAuthenticationResolver;
import ru.elrinex.middleware.security.token.AdminAuthenticationToken;

/**
 * Admin login by login and password. The admin stays logged in for the HTTP session; a refused
 * login or a call without one answers 401.
 */
@RestController
@RequestMapping("/admin/rest/auth")
public class AdminAuthController {

    private final AdminRepository adminRepository;
    private final PasswordEncoder passwordEncoder;

    public AdminAuthController(AdminRepository adminRepository, PasswordEncoder passwordEncoder) {
        this.adminRepository = adminRepository;
        this.passwordEncoder = passwordEncoder;
    }

    @PostMapping("/login")
    public Admin login(@RequestBody Admin credentials, HttpServletRequest request) {
        Admin admin = adminRepository.findByLogin(credentials.getLogin());
        // A null password is refused before matches is called. An unknown login and a wrong
        // password throw the same exception, so the answer does not reveal which one failed.
        if (admin == null || credentials.getPassword() == null || !passwordEncoder.matches(credentials.getPassword(), admin.getPassword())) {
            throw new BadCredentialsException("Wrong login or password");
        }
        // The session is created before the context is set, so that a session exists to hold the
        // login across requests.
        request.getSession(true);
        // The token wraps the stored admin entity, not the submitted credentials.
        SecurityContextHolder.getContext().setAuthentication(new AdminAuthenticationToken(admin));
        return admin;
    }

    @PostMapping("/logout")
    public void logout(HttpServletRequest request) {
        // getSession(false) avoids creating a session only to destroy it; logging out without a
        // session still clears the context.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.invalidate();
        }
        // Also clears the current thread's context, which invalidating the session alone would
        // leave in place for the rest of this request.
        SecurityContextHolder.clearContext();
    }

    @GetMapping("/current")
    public Admin current() {
        // Reads the admin from the current security context; the client treats any non-200 answer
        // here as not logged in.
        return AdminAuthenticationResolver.getAdmin();
    }
}
