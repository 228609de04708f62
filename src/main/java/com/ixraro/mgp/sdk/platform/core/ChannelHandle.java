/*
 * Turns every channel and plugin outcome into a type name plus a JSON object and passes it to one
 * listener. All reporters share a single static instance. send builds the JSON from alternating
 * key and value arguments, while loginSuccess copies a Bundle. Both end in deliver, which logs
 * each result and then calls the listener if one is set.
 */
package com.ixraro.mgp.sdk.platform.core;

import android.os.Bundle;

import com.ixraro.mgp.sdk.platform.bean.Goods;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道回调: channels and plugins report their results here, and each result goes on to the one
 * listener that the game registered, as its type (the name of the method) and its data.
 */
public class ChannelHandle {
    private static final ChannelHandle HANDLE = new ChannelHandle();
    /**
     * Only one listener is held; a second setListener replaces the first, and results sent before
     * any listener is set are only logged.
     */
    private OnResultListener listener;

    public interface OnResultListener {
        void onResult(String type, JSONObject data);
    }

    public static ChannelHandle getHandle() {
        return HANDLE;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void initSuccess() {
        send("initSuccess");
    }

    public void initFailed(int code, String msg) {
        send("initFailed", "code", code, "msg", msg);
    }

    /** Every value of the bundle is passed on, for the game's server to verify the login. */
    public void loginSuccess(Bundle bundle) {
        // Copies every key, so whatever extra values a channel puts in the bundle also reach the
        // game.
        JSONObject data = new JSONObject();
        for (String key : bundle.keySet()) {
            put(data, key, bundle.get(key));
        }
        deliver("loginSuccess", data);
    }

    public void loginFailed() {
        send("loginFailed");
    }

    public void logout() {
        send("logout");
    }

    public void exitGame() {
        send("exitGame");
    }

    public void payCancel(String orderId, double price) {
        send("payCancel", "orderId", orderId, "price", price);
    }

    /** goods is null when the order failed before it was kept. */
    public void payFailed(String orderId, Goods goods) {
        // org.json drops a key whose value is null, so with null goods the data holds only orderId
        // and a price of 0.
        send("payFailed", "orderId", orderId, "goodsId", goods == null ? null : goods.getGoodsId(),
                "price", goods == null ? 0 : goods.getGoodsPrice());
    }

    /** The player is an adult, so no anti-addiction applies. */
    public void certificatePluginInfoClose(boolean available) {
        // The flag is passed on as given, under the key "available".
        send("certificatePluginInfoClose", "available", available);
    }

    public void certificateInfoSuccess(int code, String birthday, int age) {
        send("certificateInfoSuccess", "code", code, "birthday", birthday, "age", age);
    }

    public void certificateInfoFailed(String msg) {
        send("certificateInfoFailed", "msg", msg);
    }

    /**
     * Arguments alternate key then value: send("initFailed", "code", 4014, "msg", "x") gives
     * {"code":4014,"msg":"x"}.
     */
    private void send(String type, Object... keysAndValues) {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(data, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        deliver(type, data);
    }

    private static void put(JSONObject data, String key, Object value) {
        try {
            // A value that JSONObject rejects, such as a NaN price, throws here; only that key is
            // skipped and logged, and the rest of the data is still delivered.
            data.put(key, value);
        } catch (JSONException e) {
            PlatformLog.e("ChannelHandle", e.toString());
        }
    }

    private void deliver(String type, JSONObject data) {
        PlatformLog.d("ChannelHandle " + type + " " + data);
        // The null check lets results arrive before the game registers, without a crash.
        if (listener != null) {
            listener.onResult(type, data);
        }
    }
}
