/*
 * Base AsyncTask that hands a finished request, and error progress messages, to an optional
 * TaskCallback on the UI thread. doInBackground must return a BaseRequest2 or null, since
 * onPostExecute casts to it; with no callback, nothing is delivered.
 */
package com.networkbench.agent.impl.request;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 异步任务基类实现
 */
public abstract class HttpTask extends AsyncTask {
    protected TaskCallback callback;
    public Context context;

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((BaseRequest2) result);
    }

    public HttpTask(Context context, TaskCallback callback) {
        this.callback = callback;
        this.context = context;
    }
    public HttpTask(Context context) {
        this.context = context;
    }


    protected void deliverResult(BaseRequest2 result) {
        if (isCancelled())
            return;
        else if (null != callback)
            callback.onResult(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Expects an Integer flag and then a non-null message; only negative flags, which
        // RequestTask sends on errors, are forwarded.
        int flag = (Integer) values[0];
        String msg = values[1].toString();
        if (flag < 0) {
            if (null != callback)
                callback.onProgress(flag, msg);
        }
    }
}
