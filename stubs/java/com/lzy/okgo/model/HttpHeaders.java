// Stand-in for OkGo 2.x's com.lzy.okgo.model.HttpHeaders: an ordered set of request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null key or value adds nothing (OkHttp takes no null header). */
    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.copy());
        }
    }

    private synchronized Map<String, String> copy() {
        return new LinkedHashMap<>(headersMap);
    }

    /** Sets these headers on an OkHttp request. */
    public void applyTo(Request.Builder builder) {
        for (Map.Entry<String, String> entry : copy().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }
}
