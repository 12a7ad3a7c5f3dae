// Stand-in for OkGo 2.x's com.lzy.okgo.convert.Converter: turns an OkHttp response into the callback's type.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    /** Called on the request's background thread. */
    T convertSuccess(Response response) throws Exception;
}
