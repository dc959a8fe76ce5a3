/*
 * An activation state that is set once through one of two constructors and never changed
 * afterwards.
 */
package ru.elrinex.middleware.api.tvipapi.response;

/**
 * The state of a device's activation: completed, or the token to show and the URL to approve it at.
 */
public class TvipApiActivationResult {
    private boolean completed;
    private String activationToken;
    private String activationUrl;

    /**
     * For a finished activation; the token and URL stay null.
     */
    public TvipApiActivationResult(boolean completed) {
        this.completed = completed;
    }

    /**
     * For a pending activation; completed stays false.
     */
    public TvipApiActivationResult(String activationToken, String activationUrl) {
        this.activationToken = activationToken;
        this.activationUrl = activationUrl;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public String getActivationUrl() {
        return activationUrl;
    }
}
