/*
 * Tests SplashActivity. It loads config from the server into SessionManager, then after its
 * animation opens PlayerActivity and finishes. If loading fails it shows retry, which loads the
 * config again. Config is cleared first, so the screen must fetch it itself.
 */
package in.dormeno.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;

import in.dormeno.AppTest;
import in.dormeno.model.SessionManager;
import in.dormeno.stubs.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTest {
  @Test public void configAndAnimationOpenThePlayer() throws Exception {
    SessionManager.getInstance().setConfig(null);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    await(() -> SessionManager.getInstance().getConfig() != null);
    // Five seconds of looper time let the animation end, after which the next screen is started.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(server.url("/game"), SessionManager.getInstance().getConfig().getLoginSrc());
    // The user key saved is the data field of the config response.
    assertEquals(JSON.parseObject(get(server.url("/config"))).getString("data"), SessionManager.getInstance().getUserKey());
    assertTrue(splash.isFinishing());
    assertEquals(View.GONE, splash.bt_retry.getVisibility());
  }

  @Test public void configFailureShowsRetryThatLoadsAgain() throws Exception {
    // Stopping the server makes the config request fail. The port is kept so the new server
    // answers at the URLs the settings already point to.
    int port = server.port();
    server.stop();
    SessionManager.getInstance().setConfig(null);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    await(() -> splash.bt_retry.getVisibility() == View.VISIBLE);
    assertNull(shadowOf(splash).peekNextStartedActivity());

    // Replaces the shared static server, so later tests in this run use the one that is running.
    server = new StubServer(port);
    server.start();
    splash.bt_retry.performClick();
    assertEquals(View.GONE, splash.bt_retry.getVisibility());
    await(() -> shadowOf(splash).peekNextStartedActivity() != null);
    assertNotNull(SessionManager.getInstance().getConfig());
    assertTrue(splash.isFinishing());
  }
}
