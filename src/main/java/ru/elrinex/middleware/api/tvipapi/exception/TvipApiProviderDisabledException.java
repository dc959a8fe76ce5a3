/*
 * A refusal answered with HTTP 403 Forbidden when the provider is disabled.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

public class TvipApiProviderDisabledException extends TvipApiException {

    public TvipApiProviderDisabledException(String message) {
        super(Response.Status.FORBIDDEN, message);
    }
}
