/*
 * Tests what BaseActivity gives its screens, using LoginActivity and a minimal subclass: it binds
 * the content frame and adds overlay views, its retry view calls requestReload, an ExitIntent
 * broadcast finishes screens that are still started, and the home item finishes the screen.
 */
package in.dormeno.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import in.dormeno.AppTest;
import in.dormeno.base.internal.ExitIntent;
import in.dormeno.game.R;
import in.dormeno.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class BaseActivityTest extends AppTest {
  /** A screen whose content is one plain view; counts reload requests. */
  public static class Reloading extends BaseActivity {
    /**
     * Raised by requestReload, so one retry click should take it from 0 to exactly 1.
     */
    int reloads;

    @Override protected void onCreate(Bundle state) {
      super.onCreate(state);
      setContentView(new View(this));
    }

    @Override public void requestReload() {
      reloads++;
    }
  }

  /**
   * LoginActivity uses the system content frame itself, so customContainer stays null. The frame
   * ends with three children, among them the loading image and the retry view.
   */
  @Test public void contentIsBoundAndGetsOverlays() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertSame(login.findViewById(android.R.id.content), login.defaultContainer);
    assertNull(login.customContainer);
    assertEquals(3, login.defaultContainer.getChildCount());
    assertNotNull(login.findViewById(R.id.loading_image));
    assertNotNull(login.findViewById(R.id.retry));
  }

  @Test public void retryRequestsReload() {
    Reloading screen = Robolectric.buildActivity(Reloading.class).setup().get();
    screen.findViewById(R.id.retry).performClick();
    assertEquals(1, screen.reloads);
  }

  @Test public void exitFinishesStartedScreensAndHomeActsAsBack() {
    // Paused and stopped before the broadcast, so it acts as a screen in the background.
    ActivityController<LoginActivity> stopped = Robolectric.buildActivity(LoginActivity.class).setup().pause().stop();
    LoginActivity started = Robolectric.buildActivity(LoginActivity.class).setup().get();
    LocalBroadcastManager.getInstance(started).sendBroadcast(new ExitIntent());
    // The local broadcast reaches its receivers through the main looper; without idling, no screen
    // would have reacted yet.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(started.isFinishing());
    assertFalse(stopped.get().isFinishing());

    LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The home item must be reported as handled and must finish the screen.
    assertTrue(other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    assertTrue(other.isFinishing());
  }
}
