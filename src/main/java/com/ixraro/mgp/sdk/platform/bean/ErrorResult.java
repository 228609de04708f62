/*
 * Wraps the client_message text of a gateway error body: fromJson parses the raw body text, and
 * the getter returns the message.
 */
package com.ixraro.mgp.sdk.platform.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关错误信息: the body of a 400 answer.
 */
public class ErrorResult {
    private final String client_message;

    public ErrorResult(String client_message) {
        this.client_message = client_message;
    }

    public String getClient_message() {
        return client_message;
    }

    /**
     * client_message is required: a body without it throws JSONException.
     */
    public static ErrorResult fromJson(String json) throws JSONException {
        // A body that is not JSON at all, such as the "" Volley passes when there is no error
        // stream, also throws JSONException.
        return new ErrorResult(new JSONObject(json).getString("client_message"));
    }
}
