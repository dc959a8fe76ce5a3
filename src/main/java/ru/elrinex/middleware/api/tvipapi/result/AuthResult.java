/*
 * Flat answer with public snake_case fields, filled once by the six-argument constructor.
 */
package ru.elrinex.middleware.api.tvipapi.result;

/**
 * What a device polling its auth state learns: whether it is authorized, how it may bind ("mac" for
 * a quick bind, else "login"), its auth key, and while not authorized the activation token and the
 * URL where an account holder approves it.
 */
public class AuthResult {
    public boolean authorized;
    public String bind_mode;
    public String auth_type;
    public String auth_key;
    public String activation_url;
    public String activation_token;

    public AuthResult() {
    }

    public AuthResult(boolean authorized, String bindMode, String authType, String authKey, String activationUrl, String activationToken) {
        this.authorized = authorized;
        this.bind_mode = bindMode;
        this.auth_type = authType;
        this.auth_key = authKey;
        this.activation_url = activationUrl;
        this.activation_token = activationToken;
    }

    /**
     * Leaves out auth_type, auth_key and activation_url, so a logged AuthResult never shows the
     * auth key.
     */
    @Override
    public String toString() {
        return "AuthResult{authorized=" + authorized + ", bind_mode=" + bind_mode + ", activation_token=" + activation_token + '}';
    }
}
