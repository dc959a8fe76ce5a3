/*
 * Base for the header-based filters: a subclass supplies attemptAuthentication, and this class
 * stores its result, which may be null, in the security context before passing the request on.
 * OncePerRequestFilter runs it at most once per request.
 */
package ru.elrinex.middleware.security.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Puts the authentication of each request into the security context; a refused request is
 * answered 401 and goes no further.
 */
public abstract class AbstractAuthenticationFilter extends OncePerRequestFilter {

    public abstract Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        try {
            // A null result is stored as is, so later filters treat the request as anonymous.
            SecurityContextHolder.getContext().setAuthentication(attemptAuthentication(request, response));
        } catch (AuthenticationException e) {
            // Clearing drops any authentication set earlier in the request, and returning skips
            // the rest of the chain, so nothing runs after the 401.
            SecurityContextHolder.clearContext();
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
            return;
        }
        chain.doFilter(request, response);
    }
}
