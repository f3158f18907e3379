/*
 * Tests PlayerActivity. With no game token saved it starts LoginActivity for result; with one it
 * starts WelcomeActivity. It then loads the configured login source with the token added. Results
 * from the screens it started drive it: a login with RESULT_OK loads the game, and cancelling
 * login finishes the player. The splash and loading views hide once the page loads, and a failed
 * load shows retry. Back also finishes the screens the player started, and XCrossWalk does not
 * hand the back key to its listener.
 */
package in.dormeno.view;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import in.dormeno.AppTest;
import in.dormeno.game.R;
import in.dormeno.model.bean.Config;
import in.dormeno.model.bean.User;
import in.dormeno.model.prefs.PreferenceStore;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PlayerActivityTest extends AppTest {
  private PlayerActivity player;

  private void start() {
    player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
  }

  /**
   * Takes the next activity started for result, so each call uses one up, and checks its class.
   */
  private IntentForResult started(Class<?> type) {
    IntentForResult next = shadowOf(player).getNextStartedActivityForResult();
    assertEquals(type.getName(), next.intent.getComponent().getClassName());
    return next;
  }

  private void answer(Class<?> type, int result) {
    shadowOf(player).receiveResult(started(type).intent, result, null);
  }

  /**
   * A token is saved before RESULT_OK comes back, as a real login would do, so the player finds
   * one when it resumes.
   */
  private void loggedIn() {
    PreferenceStore.getInstance().putString("game_token", "t");
    answer(LoginActivity.class, RESULT_OK);
  }

  @Test public void withoutTokenLogsInThenLoadsTheGameWithIt() throws Exception {
    String[] asked = new String[1];
    // A separate server on a free port records the request URI, so the test can see the exact URL
    // the game page was loaded from.
    HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    page.createContext("/", ex -> {
      asked[0] = ex.getRequestURI().toString();
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    page.start();
    // loadConfig puts the same Config object into SessionManager, so changing it here changes what
    // the player loads.
    loadConfig().setLoginSrc("http://127.0.0.1:" + page.getAddress().getPort() + "/game");
    start();
    // The login screen is started with request code 1.
    assertEquals(1, shadowOf(player).peekNextStartedActivityForResult().requestCode);
    loggedIn();
    assertEquals(View.VISIBLE, player.splashImage.getVisibility());
    assertEquals(View.VISIBLE, player.rlLoading.getVisibility());
    await(() -> player.rlLoading.getVisibility() == View.GONE);
    page.stop(0);
    assertEquals(View.GONE, player.splashImage.getVisibility());
    // Token t is added as the query parameter token to the configured path.
    assertEquals("/game?token=t", asked[0]);
  }

  @Test public void savedTokenGreetsTheUserAndCancelsLeadToLoginThenOut() throws Exception {
    loadConfig();
    String mobile = account("pwd123");
    // Builds a real session: login gives an ac_code, which /token exchanges for the game token
    // saved under game_token.
    String acCode = JSON.parseObject(get(server.url("/login?mobile=" + mobile + "&password=pwd123"))).getString("ac_code");
    HttpURLConnection token = (HttpURLConnection) new URL(server.url("/token")).openConnection();
    token.setDoOutput(true);
    token.getOutputStream().write(("{\"ac_code\":\"" + acCode + "\"}").getBytes());
    PreferenceStore.getInstance().putString("game_token",
        JSON.parseObject(new String(token.getInputStream().readAllBytes())).getString("token"));
    start();
    // The user is fetched in the background, so the welcome screen starts only some time after
    // setup.
    await(() -> shadowOf(player).peekNextStartedActivityForResult() != null);
    IntentForResult welcome = started(WelcomeActivity.class);
    assertEquals(mobile, ((User) welcome.intent.getSerializableExtra("user")).getMobile());
    shadowOf(player).receiveResult(welcome.intent, RESULT_CANCELED, null);
    assertFalse(player.isFinishing());
    // Cancelling the welcome screen leads to the login screen, and only cancelling that finishes
    // the player.
    answer(LoginActivity.class, RESULT_CANCELED);
    assertTrue(player.isFinishing());
  }

  @Test public void failedPageShowsRetryWhichLoadsAgain() throws Exception {
    Config config = loadConfig();
    // /missing is not served, so the page load fails and retry becomes visible.
    config.setLoginSrc(server.url("/missing"));
    start();
    loggedIn();
    View retry = player.findViewById(R.id.bt_retry);
    await(() -> retry.getVisibility() == View.VISIBLE);
    // Retry reads the login source again, so pointing it at /game makes the second load succeed.
    config.setLoginSrc(server.url("/game"));
    retry.performClick();
    assertEquals(View.GONE, retry.getVisibility());
    await(() -> player.rlLoading.getVisibility() == View.GONE);
    assertEquals(View.GONE, player.splashImage.getVisibility());
  }

  @Test public void backFinishesEveryStartedScreen() throws Exception {
    loadConfig();
    start();
    // The login screen is built from the intent the player started, so it is one of the screens
    // the back press must also finish.
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class).intent).setup().get();
    player.onBackPressed();
    shadowOf(getMainLooper()).idle();
    assertTrue(login.isFinishing());
    assertTrue(player.isFinishing());
  }

  @Test public void backKeyIsNotHandedToTheWebView() {
    XCrossWalk view = new XCrossWalk(RuntimeEnvironment.getApplication());
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.layout(0, 0, 1, 1);
    view.setOnKeyListener((v, code, event) -> true);
    // The listener consumes every key, yet back returns false, so it never reached the listener,
    // while enter is consumed.
    assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
  }
}
