/*
 * Launches the app the way a device start would and records everything the game's scripts receive,
 * so that subclasses can assert on it. Before each test, System.out is captured into out, where
 * the Lua bridge prints its calls as "lua <function> <json>", and SDKManager's two function
 * handles are set to 1 and 2. After each test, reset puts back stdout and the gateway address and
 * clears the static singletons. answerAll can redirect requests to a fixed-answer server, and
 * settle must run before reading results that depend on an HTTP reply. started() returns each
 * recorded activity start once.
 */
package com.zenlanor.xjkp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;

import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.volley.Volley;
import com.sun.net.httpserver.HttpServer;

import gateway.GatewayServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import util.SDKManager;

/**
 * Starts the app as the start does (application, SplashActivity, then Xianjian) with the gateway
 * stand-in, and reads what reaches the game's scripts. Launcher results go to function 1, the
 * others to 2.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Application app;
    protected Xianjian game;
    protected GatewayServer gateway;
    /**
     * Collects all stdout for the whole test. result() and printed() read from it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream systemOut;
    private String gatewayAddress;
    private HttpServer fixed;
    private int fixedStatus;
    private String fixedBody;

    @Before
    public void launch() throws Exception {
        gateway = GatewayServer.start();
        // Saved so that reset can restore it after answerAll has pointed Volley elsewhere.
        gatewayAddress = System.getProperty(Volley.GATEWAY_PROPERTY);
        systemOut = System.out;
        // Autoflush is on and the encoding is UTF-8, so each printed line is in the buffer before
        // it is read.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Xianjian starts from the intent that SplashActivity recorded. A splash that started
        // nothing would leave no intent here.
        game = Robolectric.buildActivity(Xianjian.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The handles are set after launch, because SDKManager forwards them to the activity that
        // now exists.
        SDKManager.setLauncherCallBackFun(1);
        SDKManager.setCallBackFun(2);
    }

    /** The process-wide singletons start anew in the next test, as in a new process. */
    @After
    public void reset() throws Exception {
        System.setOut(systemOut);
        System.setProperty(Volley.GATEWAY_PROPERTY, gatewayAddress);
        if (fixed != null) {
            fixed.stop(0);
        }
        // Clearing the dispatcher singleton and installing a new UCGameSdk means the next test
        // builds its own, as a new process would.
        setStatic(PluginDispatcher.class, "singleton", null);
        setStatic(UCGameSdk.class, "sdk", new UCGameSdk());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Points Volley at a server that answers every request with this status and body. */
    protected void answerAll(int status, String body) throws Exception {
        fixedStatus = status;
        fixedBody = body;
        if (fixed == null) {
            // Port 0 lets the system pick a free port. The server is created once per test, and
            // later calls only change the status and body it answers with.
            fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fixed.createContext("/", exchange -> {
                byte[] bytes = fixedBody.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(fixedStatus, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fixed.start();
        }
        System.setProperty(Volley.GATEWAY_PROPERTY, "http://127.0.0.1:" + fixed.getAddress().getPort());
    }

    /** Runs the main looper until every request has been answered. */
    protected void settle() throws InterruptedException {
        // Requires two idle rounds in a row, so a request queued by the handler of an earlier
        // reply is waited for as well. Busy rounds reset the count and sleep 5 ms.
        for (int quiet = 0; quiet < 2; ) {
            ShadowLooper.idleMainLooper();
            if (Volley.getInstance().isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                Thread.sleep(5);
            }
        }
    }

    /** The last result of this type that reached the game's function, or null. */
    protected JSONObject result(int function, String type) throws Exception {
        JSONObject last = null;
        // Reads only lines for this function. The JSON starts at the first '{', and a later match
        // replaces an earlier one, so the newest result wins.
        for (String line : out.toString("UTF-8").split("\n")) {
            if (line.startsWith("lua " + function + " ")) {
                JSONObject json = new JSONObject(line.substring(line.indexOf('{')));
                if (json.getString("type").equals(type)) {
                    last = json;
                }
            }
        }
        return last;
    }

    protected String printed() throws Exception {
        return out.toString("UTF-8");
    }

    protected void initAndLogin() {
        SDKManager.doRequestSDKGate();
        SDKManager.firstloginSDK();
    }

    /** The activity that the game started last, which Robolectric only records. */
    protected Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // recorded start.
        return shadowOf(app).getNextStartedActivity();
    }
}
