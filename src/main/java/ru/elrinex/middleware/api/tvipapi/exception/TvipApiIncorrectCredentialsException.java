/*
 * A refusal answered with HTTP 401 Unauthorized for a wrong login or password.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

public class TvipApiIncorrectCredentialsException extends TvipApiException {

    public TvipApiIncorrectCredentialsException(String message) {
        super(Response.Status.UNAUTHORIZED, message);
    }
}
