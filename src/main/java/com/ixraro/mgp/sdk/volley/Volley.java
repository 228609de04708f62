/*
 * Runs HTTP requests one at a time in queue order on a single background thread, and posts their
 * outcomes to the main thread. execute counts each request as pending and queues it. perform opens
 * the connection, adds headers and the optional JSON body, reads the status and body, then picks
 * the result or the error callback. That callback is posted together with onHandleFinish.
 */
package com.ixraro.mgp.sdk.volley;

import android.os.Handler;
import android.os.Looper;

import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.ixraro.mgp.sdk.volley.interfaces.callback.OnNetworkCallBack;
import com.ixraro.mgp.sdk.volley.request.BeanRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求: each request runs on one worker thread, and its callbacks come back on the main thread.
 * The system property mgp.gateway, when set (e.g. http://127.0.0.1:8080), replaces the scheme and
 * host of every URL.
 */
public class Volley {
    public static final String GATEWAY_PROPERTY = "mgp.gateway";
    private static final Volley INSTANCE = new Volley();
    /**
     * One thread, so requests never overlap and run in the order execute was called.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Raised before queueing and lowered after the request's work ends, so isIdle is false from
     * the moment execute returns.
     */
    private final AtomicInteger pending = new AtomicInteger();

    public static Volley getInstance() {
        return INSTANCE;
    }

    /** True when no request is queued or running. */
    public boolean isIdle() {
        return pending.get() == 0;
    }

    public <T> void execute(final BeanRequest<T> request) {
        // Counted before submission, so there is no gap in which a queued request looks idle.
        pending.incrementAndGet();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    perform(request);
                } finally {
                    pending.decrementAndGet();
                }
            }
        });
    }

    private <T> void perform(BeanRequest<T> request) {
        final OnNetworkCallBack<T> callBack = request.getCallBack();
        final Object tag = request.getTag();
        Runnable outcome;
        try {
            // The URL goes through resolve first, so the gateway property can redirect the
            // request.
            HttpURLConnection connection = (HttpURLConnection) new URL(resolve(request.getUrl())).openConnection();
            // Each timeout is 10 s, so a stuck server holds the single worker, and every later
            // request, for up to about 20 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Headers are computed here, on the worker thread, so a signature timestamp reflects
            // the actual send time.
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.isPost()) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Set after the custom headers, so for a POST it replaces any Content-Type that a
                // RequestHeaders source supplied.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            final int code = connection.getResponseCode();
            // Statuses of 400 and up have their body on the error stream, which may be null; the
            // null case gives "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            final String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            connection.disconnect();
            // Anything outside 2xx is an error: for example 302 gives 3 and goes to onHandleError
            // with the status and the body.
            if (code / 100 != 2) {
                outcome = () -> callBack.onHandleError(tag, code, body);
            } else {
                // Parsing runs here on the worker, and a throw from it drops to the catch block
                // and becomes code -1.
                final T result = callBack.onResultParser(tag, body);
                outcome = () -> callBack.onHandleResult(tag, result);
            }
        } catch (Exception e) {
            PlatformLog.e("Volley", tag + " " + e);
            // Also covers connection failures, timeouts and bad URLs, with the exception text as
            // the message.
            outcome = () -> callBack.onHandleError(tag, -1, e.toString());
        }
        // Copied into a final local so the lambda below can capture it.
        final Runnable result = outcome;
        mainHandler.post(() -> {
            result.run();
            // Runs after the result or error callback in the same main-thread task, so finish
            // always comes last and runs exactly once.
            callBack.onHandleFinish(tag);
        });
    }

    private static String resolve(String url) throws Exception {
        String gateway = System.getProperty(GATEWAY_PROPERTY);
        // Keeps the path and query of the original: with the property set to G, a URL whose path
        // is /p?q=1 becomes G/p?q=1.
        return gateway == null || gateway.isEmpty() ? url : gateway + new URL(url).getFile();
    }
}
