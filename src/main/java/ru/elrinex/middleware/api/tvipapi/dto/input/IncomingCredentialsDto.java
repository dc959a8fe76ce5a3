/*
 * Receives login, password and provider id from a JSON request body.
 */
package ru.elrinex.middleware.api.tvipapi.dto.input;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IncomingCredentialsDto {
    public String login;
    public String password;
    /**
     * Binds the JSON key provider_id to this camelCase field.
     */
    @JsonProperty(value = "provider_id")
    public Integer providerId;

    /**
     * Masks the password and leaves out the provider id, so logging the object prints neither.
     */
    @Override
    public String toString() {
        return "IncomingCredentialsDto{" +
                "login='" + login + '\'' +
                ", password=SECURED" +
                '}';
    }
}
