/*
 * A Spring advice limited to this controller package that maps each TvipApiException, subclasses
 * included, to its HTTP status and an error envelope.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;

/**
 * Turns the device API's refusals into its error response.
 */
@RestControllerAdvice(basePackageClasses = TvipApiExceptionHandler.class)
public class TvipApiExceptionHandler {

    @ExceptionHandler(TvipApiException.class)
    public ResponseEntity<TvipApiBasicResponse<Object>> handle(TvipApiException e) {
        // For example, TvipApiNotFoundException("Account not found") gives 404 with status error
        // and that message, while result stays null.
        return ResponseEntity.status(e.getStatus().getStatusCode()).body(TvipApiBasicResponse.error(e.getMessage()));
    }
}
