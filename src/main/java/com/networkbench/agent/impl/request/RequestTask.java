package com.networkbench.agent.impl.request;

import android.content.Context;

/**
 * 异步请求任务实现，继承自HttpTask
 */
public class RequestTask extends HttpTask {

	private static final String TAG = "HttpAsyncTask";
	private Context context2;

	public RequestTask(Context context) {
		super(context);
		this.context2=context;
	}

	public RequestTask(Context context, TaskCallback callback) {
		super(context, callback);
		this.context2=context;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return executeRequest(params);
	}

	protected BaseRequest2 executeRequest(Object... params) {
		BaseRequest2 request = (BaseRequest2) params[0];
		if (params.length >= 2 && null != params[1]) {

		}
		try {
			// isFromCache always returns false in BaseRequest2, so this early return needs a
			// subclass that overrides it.
			if (request != null && !request.cacheable && request.isFromCache()) {
				return request;
			}
			// A null request or an already cancelled task is rejected here, before getUrl is called.
			if (null == request || isCancelled()) {
				throw new RequestException("Request is null or cancelled!");
			}
			String url = request.getUrl();
			if (null != url && !isCancelled()) {
				if (request.type != BaseRequest2.TYPE_RAW) {
					// Every non-raw type goes through the same call with the request's params, so
					// GET and POST differ only by the type value passed on.
					request.handleResponse(RequestSender.getInstance(context2).request(context, request.type, url, request.params));
				} else {
					request.handleResponse(RequestSender.getInstance(context2).postRaw(url, request.rawBody));
				}
			}
		} catch (RequestException e) {
			if (e.isNetworkError()) {
				publishProgress(-1, new RequestException("network"));
			} else {
				publishProgress(-1, e.toString());
			}
			// After cancelling, deliverResult skips the callback, so a failure reaches the caller
			// only through onProgress.
			cancel(true);
		}

		return request;
	}
}
