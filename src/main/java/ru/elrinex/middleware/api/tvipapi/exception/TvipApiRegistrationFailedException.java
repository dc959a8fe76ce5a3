/*
 * A refusal answered with HTTP 403 Forbidden when registration fails.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

public class TvipApiRegistrationFailedException extends TvipApiException {

    public TvipApiRegistrationFailedException(String message) {
        super(Response.Status.FORBIDDEN, message);
    }
}
