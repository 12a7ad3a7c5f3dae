/*
 * Normalises request addresses by trimming the whitespace around them and passing null straight
 * through.
 */
package com.networkbench.agent.impl.request;

/**
 * Builds the address a request is sent to.
 */
public class UrlUtils {

    /** There is no base host to add, so the given address is used as it is, without surrounding blanks. */
    public static String buildUrl(String url) {
        // For example, an address with a trailing space comes back without it.
        return url == null ? null : url.trim();
    }
}
