/*
 * BeanRequest.getHeaders calls this with the request's tag each time Volley sends that request.
 */
package com.ixraro.mgp.sdk.volley.interfaces;

import java.util.Map;

/**
 * Headers computed on the worker thread, just before the request is sent.
 */
public interface RequestHeaders {
    Map<String, String> getHeaders(Object tag);
}
