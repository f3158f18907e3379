package in.dormeno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import in.dormeno.base.net.callback.ConfigCallback;
import in.dormeno.iqingstat.db.LogStore;
import in.dormeno.model.SessionManager;
import in.dormeno.model.bean.Config;
import in.dormeno.model.prefs.PreferenceStore;
import in.dormeno.stubs.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test in the app as its manifest starts it, against one stand-in server for the whole
 * run, with the app's settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected static StubServer server;

  @Before public void setUpApp() throws Exception {
    if (server == null) {
      server = new StubServer(0);
      server.start();
      System.setProperty("dormeno.config.url", server.url("/config"));
      System.setProperty("dormeno.stat.url", server.url("/"));
    }
    // Singletons that keep the previous test's application.
    clear(PreferenceStore.class, "store");
    clear(LogStore.class, "instance");
  }

  /** Runs what the test left posted, such as ButterKnife re-enabling clicks after the last one. */
  @After public void idleMainLooper() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void clear(Class<?> type, String field) throws Exception {
    java.lang.reflect.Field f = type.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }

  /** Idles the main looper until the condition holds, giving background requests time. */
  protected static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("condition not met", condition.getAsBoolean());
  }

  /** Loads the stand-in's config through the app's own callback, as the splash screen does. */
  protected static Config loadConfig() throws Exception {
    final Config[] loaded = new Config[1];
    new ConfigCallback() {
      @Override public void onConfigLoaded(Config config) {
        loaded[0] = config;
      }

      @Override public void onFailure(int code, String message) {
      }
    }.onSuccess(get(server.url("/config")));
    SessionManager.getInstance().setConfig(loaded[0]);
    return loaded[0];
  }

  protected static String get(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** An account on the stand-in, registered with an SMS code as the register screen does it. */
  protected static String account(String password) throws Exception {
    String mobile = "139" + String.format("%08d", (int) (Math.random() * 1e8));
    get(server.url("/sms?type=register&mobile=" + mobile));
    HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/register")).openConnection();
    connection.setDoOutput(true);
    connection.getOutputStream().write(("{\"mobile\":\"" + mobile + "\",\"code\":\""
        + server.smsCode(mobile, "register") + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    connection.getInputStream().close();
    return mobile;
  }
}
