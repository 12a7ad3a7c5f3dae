/*
 * Holds only success and message from a reply. Until it is filled, these read as false and null.
 */
package com.talvorix.parent.Entity;

/**
 * The server's common reply head: success flag and message (the rest of the reply is read by the
 * callers themselves).
 */
public class HttpMsg {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
