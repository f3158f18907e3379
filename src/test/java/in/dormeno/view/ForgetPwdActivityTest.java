/*
 * Tests ForgetPwdActivity against the test server. An SMS code resets the password, checked by
 * logging in with the new one. A wrong code shows the failure toast and keeps the screen open.
 * start loads config, builds the screen, then registers an account with password old123.
 */
package in.dormeno.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import in.dormeno.AppTest;
import in.dormeno.game.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdActivityTest extends AppTest {
  private ForgetPwdActivity forget;

  /**
   * Fills the mobile, code and new456 as the new password, then submits. Idling runs the work the
   * click posts to the main looper; the caller waits for the request itself.
   */
  private void reset(String mobile, String code) throws Exception {
    forget.mobileEdit.setText(mobile);
    forget.msgcodeEdit.setText(code);
    forget.passwordEdit.setText("new456");
    forget.findViewById(R.id.forget_tv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String start() throws Exception {
    loadConfig();
    forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
    return account("old123");
  }

  @Test public void smsCodeResetsPassword() throws Exception {
    String mobile = start();
    forget.mobileEdit.setText(mobile);
    forget.findViewById(R.id.msgcode_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The SMS request runs off the main thread, so the code appears on the server only some time
    // after the click.
    await(() -> server.smsCode(mobile, "reset") != null);
    reset(mobile, server.smsCode(mobile, "reset"));
    await(forget::isFinishing);
    assertEquals(forget.getString(R.string.activity_change_password_success), ShadowToast.getTextOfLatestToast());
    // A login response that holds ac_code shows that the server now takes new456.
    assertTrue(get(server.url("/login?mobile=" + mobile + "&password=new456")).contains("ac_code"));
  }

  @Test public void wrongCodeToastsFailure() throws Exception {
    reset(start(), "000000");
    String fail = forget.getString(R.string.activity_change_password_fail);
    await(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(forget.isFinishing());
  }
}
