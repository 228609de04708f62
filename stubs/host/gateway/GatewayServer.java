// Stand-in for the platform's gateway server: a small JDK HTTP server on a free port of this
// machine, with the Volley setting (mgp.gateway) pointed at it. It signs pay fields, checks ID
// numbers and keeps each device's birthday and age, answers token info from what it keeps, and
// keeps the platform's events. A request that lacks a field it needs is a 400 with client_message.
package gateway;

import com.ixraro.mgp.sdk.security.CYSecurity;
import com.ixraro.mgp.sdk.volley.Volley;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayServer {
    private static final String SIGN_KEY = "gateway-sign-key";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static GatewayServer running;
    private final Map<String, JSONObject> realNames = new ConcurrentHashMap<>();
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    /** Starts the one server of this process, once, and points Volley at it. */
    public static synchronized GatewayServer start() throws IOException {
        if (running == null) {
            running = new GatewayServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", running::handle);
            server.start();
            System.setProperty(Volley.GATEWAY_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return running;
    }

    /** The events the platform has posted so far. */
    public List<JSONObject> getEvents() {
        return events;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(body);
            if (path.endsWith("/createSignForAli.json")) {
                answer = sign(request);
            } else if (path.endsWith("/fillrealname.json")) {
                answer = fillRealName(request);
            } else if (path.endsWith("/tokeninfo.json")) {
                answer = tokenInfo(request);
            } else if (path.endsWith("/event.json")) {
                events.add(request);
                answer = new JSONObject().put("status", 1);
            } else {
                status = 404;
                answer = new JSONObject().put("client_message", "no such api: " + path);
            }
        } catch (MissingField e) {
            status = 400;
            answer = message(e.getMessage() + " is required");
        } catch (JSONException e) {
            status = 400;
            answer = message("the body is not JSON");
        }
        System.out.println("gateway " + path + " " + body + " -> " + status + " " + answer);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The sign of the fields that the channel's pay sends, in the channel's names and order. */
    private JSONObject sign(JSONObject request) throws JSONException, MissingField {
        String text = "accountId=" + required(request, "account_id") + "amount=" + required(request, "amount")
                + "callbackInfo=" + required(request, "callback_info") + "cpOrderId=" + required(request, "cp_order_id");
        return new JSONObject().put("sign", CYSecurity.md5(text + SIGN_KEY));
    }

    private JSONObject fillRealName(JSONObject request) throws JSONException, MissingField {
        String deviceId = required(request, "device_id");
        required(request, "sn");
        LocalDate birthday = birthday(required(request, "cerNum"));
        JSONObject answer = new JSONObject().put("phone", false).put("sn", birthday != null).put("certNum", birthday != null);
        if (birthday == null) {
            return answer.put("status", 0).put("message", "身份证号码无效").put("birthday", "").put("age", 0);
        }
        int age = Period.between(birthday, LocalDate.now()).getYears();
        realNames.put(deviceId, new JSONObject().put("birthday", birthday.toString()).put("age", age));
        return answer.put("status", 1).put("message", "认证成功").put("birthday", birthday.toString()).put("age", age);
    }

    private JSONObject tokenInfo(JSONObject request) throws JSONException, MissingField {
        String token = required(request, "token");
        JSONObject kept = realNames.get(request.optString("device_id"));
        int age = kept == null ? 0 : kept.getInt("age");
        return new JSONObject().put("token", token).put("birthday", kept == null ? "" : kept.getString("birthday"))
                .put("age", age).put("isAdult", age >= 18 ? 1 : 0);
    }

    /**
     * The birthday in an ID number: 18 characters with a valid check code, or the old 15 digits of
     * the 1900s; null when the number is not valid or the date is not a past day.
     */
    static LocalDate birthday(String id) {
        String date;
        if (id.matches("\\d{17}[\\dXx]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return null;
            }
            date = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            date = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        try {
            LocalDate birthday = LocalDate.parse(date, DATE);
            return birthday.isAfter(LocalDate.now()) ? null : birthday;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String required(JSONObject request, String key) throws MissingField {
        String value = request.optString(key);
        if (value.isEmpty()) {
            throw new MissingField(key);
        }
        return value;
    }

    private static JSONObject message(String text) {
        try {
            return new JSONObject().put("client_message", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class MissingField extends Exception {
        MissingField(String key) {
            super(key);
        }
    }
}
