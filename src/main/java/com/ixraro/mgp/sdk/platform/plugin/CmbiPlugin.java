/*
 * Sends crash, game-event and login reports to the event endpoint as signed JSON POSTs. It ignores
 * generic plugin requests. Each public method names an event and its fields, and report builds the
 * body, signs it and queues it on Volley. Results are only logged. Needs getConfig, so it works
 * only after onAppCreate.
 */
package com.ixraro.mgp.sdk.platform.plugin;

import android.app.Application;

import com.ixraro.mgp.sdk.platform.plugin.certification.Host;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.ixraro.mgp.sdk.security.CYSecurity;
import com.ixraro.mgp.sdk.volley.Volley;
import com.ixraro.mgp.sdk.volley.interfaces.RequestHeaders;
import com.ixraro.mgp.sdk.volley.interfaces.callback.OnNetworkCallBack;
import com.ixraro.mgp.sdk.volley.request.BeanRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台事件上报: crashes and the game's events, each posted to the gateway.
 */
public class CmbiPlugin extends AbstractCurrencyPlugin {
    /**
     * Path only; the host comes from Host.getURL using the mode's code.
     */
    public static String EVENT = "/gateway/cyou/mbi/event.json";

    @Override
    public void initCurrencyRes(Application application) {

    }

    @Override
    public void currencyReqMet(String type, String... arg) {

    }

    public void crashError(String crashType, String errorType) {
        report("crashError", "crash_type", crashType, "error_type", errorType);
    }

    public void gameEvent(String key) {
        report("gameEvent", "key", key);
    }

    public void loginSuccess(String arg1, String arg2) {
        report("loginSuccess", "arg1", arg1, "arg2", arg2);
    }

    /**
     * Arguments alternate key then value, as in report("gameEvent", "key", "k1"), which gives a
     * body with event, channel_id, device_id and key.
     */
    private void report(String event, String... keysAndValues) {
        final JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("channel_id", getConfig().getParam().getChannelId());
            // The device id is read from the config on every report, not stored.
            body.put("device_id", getConfig().getDeviceId());
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // A null value leaves that key out of the body, since org.json drops null values.
                body.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A put failure is only logged, and the request still goes out with whatever fields
            // were added before it.
            PlatformLog.e("CMBI", e.toString());
        }
        // Taken once and reused for the signature; the body must not change after this, because
        // getBody turns the same object into text again at send time and the sign covers signData.
        final String signData = body.toString();
        BeanRequest<String> request = new BeanRequest<String>(BeanRequest.POST,
                Host.getURL(getConfig().getMode().getCode(), EVENT), event, new OnNetworkCallBack<String>() {
            @Override
            public String onResultParser(Object tag, String data) {
                return data;
            }

            @Override
            public void onHandleResult(Object tag, String result) {
                PlatformLog.d("CMBI " + tag + " 上报成功: " + result);
            }

            @Override
            public void onHandleError(Object tag, int code, String message) {
                PlatformLog.e("CMBI", tag + " 上报失败,code=" + code + ",message=" + message);
            }

            @Override
            public void onHandleFinish(Object tag) {

            }
        });
        request.setRequestBody(body);
        request.setAsyncHeaders(new RequestHeaders() {
            @Override
            public Map<String, String> getHeaders(Object tag) {
                // Runs on the worker thread just before sending, so the timestamp reflects the
                // send time, not the time report was called.
                return CYSecurity.getInstance().getHeader(signData);
            }
        });
        // Queued behind any earlier requests on the single worker; report returns at once.
        Volley.getInstance().execute(request);
    }
}
