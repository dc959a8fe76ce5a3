/*
 * Unchecked, so controllers throw it without declaring it and TvipApiExceptionHandler turns it
 * into the answer; each subclass fixes its own status.
 */
package ru.elrinex.middleware.api.tvipapi.exception;

import javax.ws.rs.core.Response;

/**
 * A refusal of the device API, answered with its HTTP status and the message in an error response.
 */
public class TvipApiException extends RuntimeException {

    /**
     * The HTTP status that the exception handler sends together with the error body.
     */
    private final Response.Status status;

    public TvipApiException(Response.Status status, String message) {
        super(message);
        this.status = status;
    }

    public Response.Status getStatus() {
        return status;
    }
}
