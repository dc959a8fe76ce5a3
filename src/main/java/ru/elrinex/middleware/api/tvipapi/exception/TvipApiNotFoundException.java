/*
 * A refusal answered with HTTP 404 Not Found, carrying the given message.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

public class TvipApiNotFoundException extends TvipApiException {

    public TvipApiNotFoundException(String message) {
        super(Response.Status.NOT_FOUND, message);
    }
}
