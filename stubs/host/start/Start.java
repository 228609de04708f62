// The start: hosts the app under Robolectric (the application, SplashActivity, then Xianjian) with
// the gateway stand-in, and plays the engine's script side. It reads one call a line from standard
// input and prints what follows from it; see the README for the commands.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ixraro.mgp.sdk.platform.plugin.certification.CertificationActivity;
import com.ixraro.mgp.sdk.platform.utils.ResourcesUtil;
import com.ixraro.mgp.sdk.volley.Volley;
import com.zenlanor.xjkp5.SplashActivity;
import com.zenlanor.xjkp5.Xianjian;

import gateway.GatewayServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.NotifyService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land")
public class Start {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private Application app;
    private Xianjian game;
    private CertificationActivity screen;
    private Intent screenIntent;
    private Intent pickIntent;
    private ServiceController<NotifyService> notifyService;
    private int serviceStarts;
    private int toasts;
    private int notifications;
    private int logs;

    public static void main(String[] args) {
        for (Failure failure : new JUnitCore().run(Start.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        GatewayServer.start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            List<String> words = new ArrayList<>();
            for (Matcher m = WORD.matcher(line); m.find(); ) {
                words.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            try {
                command(words.get(0), words.subList(1, words.size()));
            } catch (InvocationTargetException e) {
                System.out.println("error " + e.getCause());
            } catch (Exception e) {
                System.out.println("error " + e);
            }
            settle();
        }
    }

    private void command(String name, List<String> args) throws Exception {
        Activity front = screen != null ? screen : game;
        switch (name) {
            case "type":
                ((EditText) front.findViewById(ResourcesUtil.getId(args.get(0)))).setText(args.size() > 1 ? args.get(1) : "");
                return;
            case "click":
                front.findViewById(ResourcesUtil.getId(args.get(0))).performClick();
                return;
            case "back":
                front.onBackPressed();
                return;
            case "pick":
                // The pick is answered only when the script sends it, always with RESULT_OK and
                // the given URI; no chooser appears and no picker activity is started.
                shadowOf(game).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse(args.get(0))));
                return;
            case "wait":
                for (int i = 0; i < Integer.parseInt(args.get(0)); i++) {
                    // Each step advances the looper clock by one second and also sleeps 1.1
                    // seconds of real time, so "wait 3" gives about 3 seconds of looper time and
                    // about 3.3 seconds of wall time, with a report after each step.
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                    Thread.sleep(1100);
                    report();
                }
                System.out.println("time " + new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
                return;
            default:
                call(name, args);
        }
    }

    /** Calls a static method as the engine's bridge does, e.g. SDKManager.login or util.SDKManager.login. */
    private static void call(String name, List<String> args) throws Exception {
        String className = name.substring(0, name.lastIndexOf('.'));
        String methodName = name.substring(name.lastIndexOf('.') + 1);
        Class<?> type = null;
        for (String prefix : new String[]{"", "util.", "com.gameanalytics.td."}) {
            try {
                type = Class.forName(prefix + className);
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        if (type == null) {
            throw new ClassNotFoundException(className);
        }
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.size()) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], args.get(i));
                }
                method.setAccessible(true);
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " args");
    }

    private static Object convert(Class<?> type, String value) {
        if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }

    /** Runs the main looper until the work started has settled, network answers included. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 2; ) {
            ShadowLooper.idleMainLooper();
            deliver();
            if (Volley.getInstance().isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                Thread.sleep(5);
            }
        }
        report();
    }

    /** Opens the activities and services started, and hands the certification screen's result back. */
    private void deliver() {
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            System.out.println("activity " + target);
            if (Xianjian.class.getName().equals(target)) {
                game = Robolectric.buildActivity(Xianjian.class, intent).setup().get();
            } else if (CertificationActivity.class.getName().equals(target)) {
                screenIntent = intent;
                screen = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
            } else if (Intent.ACTION_PICK.equals(target)) {
                pickIntent = intent;
            }
        }
        if (screen != null && screen.isFinishing()) {
            System.out.println("certification screen closed with result " + shadowOf(screen).getResultCode());
            // The screen's result always goes to the game activity, whichever activity started the
            // screen, whereas Android returns it to the activity that asked for it.
            shadowOf(game).receiveResult(screenIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            screen = null;
        }
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (notifyService == null) {
                notifyService = Robolectric.buildService(NotifyService.class, intent).create();
            }
            notifyService.withIntent(intent).startCommand(0, ++serviceStarts);
        }
    }

    /** Prints the toasts, notifications and stand-in logs that came since the last report. */
    private void report() {
        if (shadowOf(app).getShownToasts().size() > toasts) {
            toasts = shadowOf(app).getShownToasts().size();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            Notification n = posted.get(notifications);
            System.out.println("notification " + n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            ShadowLog.LogItem item = items.get(logs);
            if (item.tag.equals("UCGameSdk") || item.tag.equals("TalkingData")) {
                System.out.println("log " + item.tag + " " + item.msg);
            }
        }
    }
}
