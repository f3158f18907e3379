/*
 * Robolectric tests of WelcomeActivity. start() launches it with a User extra. Each test then
 * drives the main looper clock to check two paths: the greeting shows the mobile and the activity
 * finishes with RESULT_OK shortly before three seconds; or clicking ll_change finishes it at once
 * with RESULT_CANCELED.
 */
package in.dormeno.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import in.dormeno.AppTest;
import in.dormeno.game.R;
import in.dormeno.model.bean.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WelcomeActivityTest extends AppTest {
  private WelcomeActivity start() {
    User user = new User();
    user.setMobile("13900001111");
    user.setAvatar(server.url("/avatar.png"));
    return Robolectric.buildActivity(WelcomeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("user", user)).setup().get();
  }

  /** setup() runs the 2.5 s slide through, moving the looper clock on. */
  @Test public void greetsAndClosesWithOkAfterThreeSeconds() {
    long created = SystemClock.uptimeMillis();
    WelcomeActivity welcome = start();
    assertEquals(welcome.getString(R.string.activity_welcome_tips, "13900001111"), welcome.tvName.getText().toString());
    // Idles until 2.9 s after the clock reading taken before start(), because setup() has already
    // moved the clock on. For example, if setup() advanced it 2.5 s, this idles about 0.4 s more.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
    assertFalse(welcome.isFinishing());
    // Another 200 ms brings the total to 3.1 s, past the close the test name expects at three
    // seconds.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    assertTrue(welcome.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
  }

  @Test public void changeClosesAtOnceCanceled() {
    WelcomeActivity welcome = start();
    welcome.findViewById(R.id.ll_change).performClick();
    assertTrue(welcome.isFinishing());
    // Idling 3 s lets any timed close still queued run before the result is read, so the CANCELED
    // code must survive it.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(Activity.RESULT_CANCELED, shadowOf(welcome).getResultCode());
  }
}
