/*
 * Holds an answer with a success flag, a message, and data as a single string; callers check
 * isSuccess before they use getData.
 */
package com.talvorix.parent.model;

/**
 * Server answer whose data is a plain string (a reward result text, an upload token...).
 */
public class ServerData {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
