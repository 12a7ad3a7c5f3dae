// Stand-in for OkGo 2.x's RxJava adapter (com.lzy.okrx.RxAdapter): a request as an rx 1.x Observable that sends
// it with OkHttp on an io thread when subscribed and emits the converted body.
package com.lzy.okrx;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

public class RxAdapter<T> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    public Observable<T> adapt(final BaseRequest<?> request, final Converter<T> converter) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Response response = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return converter.convertSuccess(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}
