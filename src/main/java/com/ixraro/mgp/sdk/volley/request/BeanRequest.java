/*
 * Holds what Volley needs to send one request: method, URL, tag, callback, and an optional body
 * and header source set after construction. Volley reads the body and the headers only when the
 * worker sends the request, so both setters must run before execute. Callbacks receive the tag
 * unchanged.
 */
package com.ixraro.mgp.sdk.volley.request;

import com.ixraro.mgp.sdk.volley.interfaces.RequestHeaders;
import com.ixraro.mgp.sdk.volley.interfaces.callback.OnNetworkCallBack;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request whose answer onResultParser turns into a T. Method 1 is POST with the JSON body; any
 * other is GET.
 */
public class BeanRequest<T> {
    /**
     * Only this value counts as POST; any other method is sent as GET, and then the body is
     * ignored.
     */
    public static final int POST = 1;
    private final int method;
    private final String url;
    private final Object tag;
    private final OnNetworkCallBack<T> callBack;
    private JSONObject requestBody;
    private RequestHeaders headers;

    public BeanRequest(int method, String url, Object tag, OnNetworkCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.callBack = callBack;
    }

    /**
     * The object is kept as given rather than copied to text, so changes made before the send are
     * still sent.
     */
    public void setRequestBody(JSONObject requestBody) {
        this.requestBody = requestBody;
    }

    public void setAsyncHeaders(RequestHeaders headers) {
        this.headers = headers;
    }

    public boolean isPost() {
        return method == POST;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public OnNetworkCallBack<T> getCallBack() {
        return callBack;
    }

    public String getBody() {
        // Turned into text at send time; a POST with no body set sends an empty body.
        return requestBody == null ? "" : requestBody.toString();
    }

    public Map<String, String> getHeaders() {
        // With no header source there are no extra headers; otherwise the source runs on each
        // call, with this request's tag.
        return headers == null ? Collections.<String, String>emptyMap() : headers.getHeaders(tag);
    }
}
