/*
 * Holds one request's URL, send type, parameters and raw body, and checks the server's reply text
 * before handing it to a subclass. RequestTask reads getUrl, type, params and rawBody to send the
 * request, then passes the reply string to handleResponse. handleResponse stores the result of
 * buildResult in response and calls parseBody only when that status is "ok". If the status is not
 * "ok", or parseBody throws JSONException, it throws RequestException.
 */
package com.networkbench.agent.impl.request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.networkbench.agent.impl.policy.SendPolicy;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 所有的请求类都应继承BaseRequest2
 */
public abstract class BaseRequest2 implements ResponseHandler {
	private String url;
	public String tag;
	public static final int TYPE_GET = 0;
	public static final int TYPE_POST = 1;
	public static final int TYPE_RAW = 2;
	/**
	 * One of TYPE_GET, TYPE_POST or TYPE_RAW; with TYPE_RAW, RequestTask posts rawBody instead of
	 * params.
	 */
	public int type;
	public String rawBody;//application/raw类型
	public File file;
	protected List<BasicNameValuePair> params;
	protected Map<String, String> headers;//给服务器发请求的头部参数，通过键值对实现

	public boolean cacheable = true;//是否缓存，true是默认缓存
	public boolean forceRefresh = false;//是否立即刷新缓存
	protected String content;//请求返回的内容
	public ResponseInfo2 response;
	protected HashMap<String, Object> extras;//用于保存一些自定义的变量
	protected SendPolicy sendPolicy;

	protected String version;

	public BaseRequest2() {
		sendPolicy = SendPolicy.DEFAULT;
		version="1.0";
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	/**
	 * Only the two constructors that take a URL pass it through UrlUtils.buildUrl; setUrl and the
	 * no-argument constructor store it unchanged.
	 */
	public BaseRequest2(String url, int type) {
		sendPolicy = SendPolicy.DEFAULT;
		version="1.0";
		this.url = UrlUtils.buildUrl(url);
		this.type = type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public BaseRequest2(String url, int type, String object) {
		sendPolicy = SendPolicy.DEFAULT;
		version="1.0";
		this.url = UrlUtils.buildUrl(url);
		this.type = type;
		this.rawBody = object;
	}

	public boolean isFromCache(){
		return false;
	}

	@Override
	public void handleResponse(String json) throws RequestException {
		response = parseResponse(json);
		// equals is called on the literal, so a null status goes to the else branch instead of
		// throwing.
		if ("ok".equals(response.status)) {// 验证数据是否正确
			try {
				parseBody(json);
			} catch (JSONException e) {
				throw new RequestException("json.exception");
			}
		} else {
			throw new RequestException(response.msg);
		}
	}


	private ResponseInfo2 parseResponse(String json) {
		response = new ResponseInfo2();
		response = buildResult(json);
		return response;
	}

	public static ResponseInfo2 buildResult(String json) {
		ResponseInfo2 result = new ResponseInfo2();
		if (json != null && !"".trim().equals(json)) {
			// 返回内容在此不做解析
		}
		return result;
	}

	protected abstract void parseBody(String json) throws RequestException, JSONException;


}
