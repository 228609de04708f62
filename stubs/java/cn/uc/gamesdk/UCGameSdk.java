// Stand-in for the channel's sign-in and billing SDK (no channel account, no real payment): it
// delivers its events to the registered receivers' @Subscribe(event = N) methods: init 1 (2 when
// the game id is not positive), login 4 with a new session id, logout 13, exit 15, and pay always
// answers unpaid with the pay screen closed (8).
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static UCGameSdk sdk = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private boolean inited;
    private SDKParams roleData;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) {
        ParamInfo info = (ParamInfo) params.get("gameParams");
        inited = info != null && info.getGameId() > 0;
        if (inited) {
            send(1);
        } else {
            send(2, "invalid game id");
        }
    }

    public void login(Activity activity, String data) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // Login shows no sign-in screen and asks for no account: it answers with event 4 at once,
        // carrying a new random session id of 32 hex characters.
        send(4, UUID.randomUUID().toString().replace("-", ""));
    }

    public void logout(Activity activity, String data) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(13);
    }

    public void exit(Activity activity, String data) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(15, "exit");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "pay " + params + ": unpaid, pay screen closed");
        send(8, new OrderInfo());
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        roleData = params;
        Log.i(TAG, "submitRoleData " + params);
    }

    /** The role data of the last submitRoleData. */
    public SDKParams getRoleData() {
        return roleData;
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void send(int event, Object... args) {
        for (SDKEventReceiver receiver : receivers.toArray(new SDKEventReceiver[0])) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : args);
                    } catch (ReflectiveOperationException e) {
                        Log.e(TAG, "event " + event, e);
                    }
                }
            }
        }
    }
}
