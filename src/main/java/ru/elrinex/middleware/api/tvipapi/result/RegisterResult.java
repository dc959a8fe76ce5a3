/*
 * Holds one token field; the no-arg constructor leaves it null.
 */
package ru.elrinex.middleware.api.tvipapi.result;

/**
 * The auth key a device got by registering on an account.
 */
public class RegisterResult {
    public String token;

    public RegisterResult() {
    }

    public RegisterResult(String token) {
        this.token = token;
    }
}
