/*
 * Sends HTTP requests through one shared OkHttp client and returns the response body as text.
 * Callers get the process-wide instance from getInstance. They then call request for a GET or form
 * POST, or postRaw for a JSON POST. Both methods build an OkHttp Request and pass it to send,
 * which runs it synchronously on the calling thread and turns every failure into a
 * RequestException.
 */
package com.networkbench.agent.impl.request;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends a request over OkHttp and gives back the body text; a server that can't be reached
 * gives a network RequestException, an error status a RequestException with that status.
 */
public class RequestSender {
    private static RequestSender instance;
    private final OkHttpClient client = new OkHttpClient();

    private RequestSender() {
    }

    /**
     * The context is not kept; the synchronized check means concurrent first callers still share
     * one instance.
     */
    public static synchronized RequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    /** A GET, or for BaseRequest2.TYPE_POST a form POST of the params. */
    public String request(Context context, int type, String url, List<BasicNameValuePair> params) throws RequestException {
        Request.Builder builder = new Request.Builder().url(url);
        // Any other type leaves the builder's default method, a GET, and the params are ignored.
        if (type == BaseRequest2.TYPE_POST) {
            FormBody.Builder form = new FormBody.Builder();
            // Null params still send a POST, with an empty form.
            if (params != null) {
                for (BasicNameValuePair pair : params) {
                    form.add(pair.getName(), pair.getValue());
                }
            }
            builder.post(form.build());
        }
        return send(builder.build());
    }

    /** POSTs the raw body as JSON text. */
    public String postRaw(String url, String body) throws RequestException {
        // A null body is sent as empty text.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                body == null ? "" : body);
        return send(new Request.Builder().url(url).post(requestBody).build());
    }

    private String send(Request request) throws RequestException {
        // The try-with-resources closes the response on every path, which releases the connection.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // This RequestException is not an IOException, so the catch below lets it through;
                // a 404, for example, gives the message "http 404".
                throw new RequestException("http " + response.code());
            }
            return response.body().string();
        } catch (IOException e) {
            // Connection errors, timeouts and body-reading errors all become this one message,
            // which isNetworkError checks.
            throw new RequestException(RequestException.NETWORK);
        }
    }
}
