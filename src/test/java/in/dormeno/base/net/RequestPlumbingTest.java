/*
 * Tests the network callbacks and the token request. Volley errors map to numeric codes in both
 * StringCallback and JsonCallback, and each is followed by onRequestDone. TokenStringRequest
 * builds its headers from its arguments and the saved game token. Each bean callback turns a bad
 * response into onFailure with a code and message. Callbacks append to one shared log, and each
 * test compares the whole log, so the order of calls matters.
 */
package in.dormeno.base.net;

import static org.junit.Assert.*;

import com.android.volley.*;

import in.dormeno.AppTest;
import in.dormeno.base.net.callback.*;
import in.dormeno.base.net.request.TokenStringRequest;
import in.dormeno.model.bean.*;
import in.dormeno.model.prefs.PreferenceStore;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class RequestPlumbingTest extends AppTest {
  /**
   * Each entry ends in a space, so the expected text can be built by plain concatenation.
   */
  private final StringBuilder log = new StringBuilder();

  private void note(String prefix, int code, String message) {
    log.append(prefix).append(code).append(message).append(' ');
  }

  @Test public void volleyErrorsMapToCodesThenDone() {
    StringCallback string = new StringCallback() {
      @Override public void onSuccess(String response) { }
      @Override public void onFailure(int code, String message) { note("s", code, ""); }
      @Override public void onRequestDone() { log.append(". "); }
    };
    JsonCallback json = new JsonCallback() {
      @Override public void onSuccess(JSONObject response) { }
      @Override public void onFailure(int code, String message) { note("j", code, ""); }
      @Override public void onRequestDone() { log.append(". "); }
    };
    // The two ServerError cases differ: with no response the code is 600, and with a 502 response
    // it is that status.
    for (VolleyError error : new VolleyError[] {new NoConnectionError(), new NetworkError(), new ParseError(),
        new TimeoutError(), new AuthFailureError(), new ServerError(),
        new ServerError(new NetworkResponse(502, new byte[0], false, 0, null))}) {
      string.onErrorResponse(error);
      json.onErrorResponse(error);
    }
    StringBuilder expected = new StringBuilder();
    // The codes follow the errors in the order they are fed: no connection 601, network 602, parse
    // 603, timeout 604, auth failure 403, bare server error 600, and status 502. After each
    // failure comes the ". " from onRequestDone, first from the string callback, then from the
    // JSON one.
    for (int code : new int[] {601, 602, 603, 604, 403, 600, 502}) {
      expected.append("s" + code + " . j" + code + " . ");
    }
    assertEquals(expected.toString(), log.toString());
  }

  @Test public void tokenRequestCarriesHeadersAndSavedToken() throws Exception {
    TokenStringRequest request = new TokenStringRequest("agent", Request.Method.GET, 1000, server.url("/"), null, null);
    // The token is read when getHeaders runs, so saving it after the request is built still takes
    // effect.
    PreferenceStore.getInstance().putString("game_token", "tk");
    Map<String, String> headers = request.getHeaders();
    assertEquals("agent", headers.get("User-agent"));
    assertEquals("v3", headers.get("AppVersion"));
    assertEquals("android", headers.get("System"));
    assertEquals("1", headers.get("Build"));
    assertEquals("tk", headers.get("token"));
    PreferenceStore.getInstance().putString("game_token", "");
    // An empty saved token drops the token header altogether, rather than sending it empty.
    assertFalse(request.getHeaders().containsKey("token"));
  }

  @Test public void beanCallbacksReportFailures() throws Exception {
    ConfigCallback config = new ConfigCallback() {
      @Override public void onConfigLoaded(Config data) { }
      @Override public void onFailure(int code, String message) { note("c", code, message); }
    };
    config.onSuccess("");
    config.onSuccess("{\"code\":5}");
    config.onSuccess("<html>");
    new GameTokenCallback() {
      @Override public void onTokenLoaded(GameToken data) { }
      @Override public void onFailure(int code, String message) { note("g", code, message); }
    }.onSuccess(null);
    new RequestResultCallback() {
      @Override public void onRequestSuccess() { }
      @Override public void onFailure(int code, String message) { note("r", code, message); }
    }.onSuccess("");
    new LoginCallback() {
      @Override public void onLoginResult(DormeNoLoginResult data) { }
      @Override public void onFailure(int code, String message) { note("l", code, message); }
    }.onSuccess("{\"code\":7,\"msg\":\"bad\"}");
    new RegisterCallback() {
      @Override public void onRegistered(RegisterBean data) { }
      @Override public void onFailure(int code, String message) { note("e", code, message); }
    }.onSuccess(new JSONObject("{\"code\":8,\"data\":\"taken\"}"));
    new UserCallback() {
      @Override public void onUserLoaded(User data) { }
      @Override public void onFailure(int code, String message) { note("u", code, message); }
    }.onSuccess("{\"code\":9}");
    // Read the pairs in the order of the calls above. The config callback gives 600 for an empty
    // body and for "<html>", but passes code 5 through. A null token response gives -1, and an
    // empty result body gives 603. Login forwards its code and msg, and register its code and
    // data. A user body holding only a code gives -1.
    assertEquals("c600 c5 c600 g-1 r603 l7bad e8taken u-1 ", log.toString());
  }
}
