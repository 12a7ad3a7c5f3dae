// Stand-in for OkGo 2.x's com.lzy.okgo.callback.AbsCallback: the request callback. convertSuccess runs on the
// request's thread; onBefore on the caller's thread; onSuccess and onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This stub has no onAfter, cache or upload-progress callbacks, unlike OkGo's AbsCallback.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    /** Called when execute starts, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came (network failure); otherwise it is the failed answer, body unread. */
    public void onError(Call call, Response response, Exception e) {
    }
}
