/*
 * Builds the account and config requests and sends them on one Volley queue. GET calls pass their
 * arguments as query parameters through withQuery, and POST calls send a JSON body built by body.
 * Every request carries the same user agent and timeout, plus the caller's tag so that Volley can
 * cancel a group by tag. config() reads SessionManager anew on each call, so only fetchConfig can
 * run before a Config has been stored there.
 */
package in.dormeno.net.api;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import in.dormeno.DormeNoApp;
import in.dormeno.base.net.callback.ConfigCallback;
import in.dormeno.base.net.callback.GameTokenCallback;
import in.dormeno.base.net.callback.LoginCallback;
import in.dormeno.base.net.callback.RegisterCallback;
import in.dormeno.base.net.callback.RequestResultCallback;
import in.dormeno.base.net.callback.StringCallback;
import in.dormeno.base.net.callback.UserCallback;
import in.dormeno.base.net.request.TokenStringRequest;
import in.dormeno.base.net.request.VersionHeaderJsonRequest;
import in.dormeno.base.net.request.VersionHeaderStringRequest;
import in.dormeno.model.SessionManager;
import in.dormeno.model.bean.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the screens' requests through one Volley queue. Each callback is both the listener and the
 * error listener of its request, and its onFinish runs when the request is queued. Every URL but
 * the config URL comes from the Config the splash screen loaded.
 */
public class RequestManager {
    /**
     * The one place the app names its server. A run points it elsewhere with -Ddormeno.config.url.
     */
    private static final String CONFIG_URL =
        System.getProperty("dormeno.config.url", "https://api.dormeno.example/config");
    /**
     * Passed to every request the manager builds.
     */
    private static final String USER_AGENT = "DormeNo Android";
    /**
     * 10 000 ms, given to each request as its timeout.
     */
    private static final int TIMEOUT = 10 * 1000;

    private static RequestManager instance;
    private final RequestQueue queue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private RequestManager() {
        // Built on the Application, so the first getInstance must come after DormeNoApp.onCreate
        // has set the instance.
        queue = Volley.newRequestQueue(DormeNoApp.getInstance());
    }

    public void fetchConfig(Object tag, ConfigCallback callback) {
        add(tag, new VersionHeaderStringRequest(USER_AGENT, Request.Method.GET, TIMEOUT, CONFIG_URL, callback, callback));
        // This runs synchronously right after queuing and before any answer arrives; the result
        // reaches the same callback later.
        callback.onFinish();
    }

    public void login(Object tag, String mobile, String password, LoginCallback callback) {
        // withQuery appends the arguments as encoded query parameters, e.g. mobile=123 and
        // password=abc become ?mobile=123&password=abc on the login URL.
        String url = withQuery(config().getQwLoginUrl(), "mobile", mobile, "password", password);
        add(tag, new VersionHeaderStringRequest(USER_AGENT, Request.Method.GET, TIMEOUT, url, callback, callback));
        callback.onFinish();
    }

    public void loginWithAcCode(Object tag, String acCode, GameTokenCallback callback) {
        // The body is the JSON object {"ac_code": acCode}.
        add(tag, new VersionHeaderJsonRequest(body("ac_code", acCode), USER_AGENT, Request.Method.POST, TIMEOUT,
            config().getTokenUrl(), callback, callback));
        callback.onFinish();
    }

    public void sendRegisterSms(Object tag, String mobile, RequestResultCallback callback) {
        sendSms(tag, mobile, "register", callback);
    }

    public void sendResetSms(Object tag, String mobile, RequestResultCallback callback) {
        sendSms(tag, mobile, "reset", callback);
    }

    public void register(Object tag, String mobile, String code, String password, RegisterCallback callback) {
        // Unlike login, the credentials go in a JSON POST body rather than in the URL.
        add(tag, new VersionHeaderJsonRequest(body("mobile", mobile, "code", code, "password", password), USER_AGENT,
            Request.Method.POST, TIMEOUT, config().getQwRegistUrl(), callback, callback));
        callback.onFinish();
    }

    public void resetPassword(Object tag, String mobile, String code, String password, StringCallback callback) {
        String url = withQuery(config().getQwRestUrl(), "mobile", mobile, "code", code, "password", password);
        add(tag, new VersionHeaderStringRequest(USER_AGENT, Request.Method.GET, TIMEOUT, url, callback, callback));
        callback.onFinish();
    }

    /**
     * The profile of the account whose token was saved; TokenStringRequest sends the token.
     */
    public void fetchUser(Object tag, UserCallback callback) {
        // Unlike the other account calls, this uses TokenStringRequest instead of
        // VersionHeaderStringRequest.
        add(tag, new TokenStringRequest(USER_AGENT, Request.Method.GET, TIMEOUT, config().getQwProfileURL(), callback,
            callback));
        callback.onFinish();
    }

    /**
     * type says what the code is for: "register" or "reset".
     */
    private void sendSms(Object tag, String mobile, String type, RequestResultCallback callback) {
        String url = withQuery(config().getVerifiUrl(), "mobile", mobile, "type", type);
        add(tag, new VersionHeaderStringRequest(USER_AGENT, Request.Method.GET, TIMEOUT, url, callback, callback));
        callback.onFinish();
    }

    private void add(Object tag, Request<?> request) {
        // The tag is set before queuing so that a cancel by tag also reaches requests still
        // waiting in the queue.
        request.setTag(tag);
        queue.add(request);
    }

    private Config config() {
        return SessionManager.getInstance().getConfig();
    }

    private static String withQuery(String url, String... pairs) {
        // Query parameters already in the configured URL are kept, and the new ones are appended
        // after them.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // pairs alternate key and value and must be even in count; with an odd count, pairs[i + 1]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // Uri.Builder encodes both key and value, so a space in a password is sent as %20.
            builder.appendQueryParameter(pairs[i], pairs[i + 1]);
        }
        return builder.build().toString();
    }

    private static JSONObject body(String... pairs) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // A repeated key keeps its last value. HashMap sets no order, so the JSON key order is
            // not fixed.
            values.put(pairs[i], pairs[i + 1]);
        }
        return new JSONObject(values);
    }
}
