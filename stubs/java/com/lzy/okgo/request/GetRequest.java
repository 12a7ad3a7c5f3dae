// Stand-in for OkGo 2.x's com.lzy.okgo.request.GetRequest: a GET with the params in the query string.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generate(Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
