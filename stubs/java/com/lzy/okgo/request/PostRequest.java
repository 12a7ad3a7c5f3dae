// Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest: a POST whose body is the upJson text
// (application/json) or the upBytes bytes (application/octet-stream), params then going into the query string,
// or else the params as a form.
package com.lzy.okgo.request;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType BYTES = MediaType.parse("application/octet-stream");
    private String json;
    private byte[] bytes;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    public PostRequest upBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    @Override
    protected Request generate(Request.Builder builder) {
        if (json != null) {
            return builder.url(urlWithParams()).post(RequestBody.create(JSON, json)).build();
        }
        if (bytes != null) {
            return builder.url(urlWithParams()).post(RequestBody.create(BYTES, bytes)).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return builder.url(url).post(form.build()).build();
    }
}
