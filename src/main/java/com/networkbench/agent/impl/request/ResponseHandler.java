/*
 * Callback contract that receives a request's raw response text and may reject it.
 */
package com.networkbench.agent.impl.request;

/**
 * Takes the text a request got back from the server.
 */
public interface ResponseHandler {
    void handleResponse(String json) throws RequestException;
}
