/*
 * A refusal answered with HTTP 403 Forbidden when the account is disabled.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

public class TvipApiAccountDisabledException extends TvipApiException {

    public TvipApiAccountDisabledException(String message) {
        super(Response.Status.FORBIDDEN, message);
    }
}
