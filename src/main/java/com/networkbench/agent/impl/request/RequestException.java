/*
 * Carries a request failure; the message alone tells a network failure apart from an HTTP status
 * failure.
 */
package com.networkbench.agent.impl.request;

/**
 * A failed request; RequestSender uses the message "network" when the server could not be reached.
 */
public class RequestException extends Exception {
    static final String NETWORK = "network";

    public RequestException(String message) {
        super(message);
    }

    public boolean isNetworkError() {
        return NETWORK.equals(getMessage());
    }
}
