/*
 * Generic answer envelope whose fields are serialized by name; the no-arg constructor leaves all
 * three null.
 */
package ru.elrinex.middleware.api.tvipapi.response;

/**
 * The envelope of every device API answer: status "ok" with the result, or "error" with a message.
 */
public class TvipApiBasicResponse<T> {
    public String status;
    public T result;
    public String error;

    public TvipApiBasicResponse() {
    }

    /**
     * status is ok even when result is null.
     */
    public TvipApiBasicResponse(T result) {
        this.status = "ok";
        this.result = result;
    }

    /**
     * Leaves result null, so only status and error carry data; T only has to fit the caller's
     * return type.
     */
    public static <T> TvipApiBasicResponse<T> error(String message) {
        TvipApiBasicResponse<T> response = new TvipApiBasicResponse<>();
        response.status = "error";
        response.error = message;
        return response;
    }
}
