/*
 * Tests RegisterActivity. The SMS button checks the mobile, requests a code and counts down 30
 * seconds. The eye icon toggles whether the password is shown. Register checks each field, shows
 * the server's errors and, on success, returns the mobile and password to its caller.
 */
package in.dormeno.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import in.dormeno.AppTest;
import in.dormeno.game.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {
  private RegisterActivity reg;

  private void start() throws Exception {
    loadConfig();
    reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
  }

  private void click(int id) {
    reg.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void fill(String mobile, String code, String password) {
    reg.mobileEdit.setText(mobile);
    reg.msgcodeEdit.setText(code);
    reg.passwordEdit.setText(password);
  }

  /**
   * 166 followed by eight zero-padded random digits, for example 42 gives 16600000042, so each run
   * is likely to use an unregistered number.
   */
  private static String freshMobile() {
    return "166" + String.format("%08d", (int) (Math.random() * 1e8));
  }

  @Test public void smsThenRegisterReturnsCredentials() throws Exception {
    start();
    String mobile = freshMobile();
    fill(mobile, "", "");
    click(R.id.msgcode_btn);
    // Waits both for the code to reach the server and for the dialog to close, so the SMS request
    // has ended before register is clicked.
    await(() -> server.smsCode(mobile, "register") != null && !ShadowDialog.getLatestDialog().isShowing());
    fill(mobile, server.smsCode(mobile, "register"), "pw!234");
    click(R.id.register_tv);
    await(reg::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
    Intent data = shadowOf(reg).getResultIntent();
    assertEquals(mobile, data.getStringExtra("mob"));
    assertEquals("pw!234", data.getStringExtra("pwd"));
  }

  @Test public void smsButtonChecksMobileAndCountsDown() throws Exception {
    start();
    String label = reg.getString(R.string.activity_register_msgcode_button);
    click(R.id.msgcode_btn);
    assertEquals(reg.getString(R.string.activity_register_empty_mobile), ShadowToast.getTextOfLatestToast());
    // An empty mobile and one starting with 120 are both refused with toasts, so no dialog opens
    // and the label stays unchanged.
    fill("12012345678", "", "");
    click(R.id.msgcode_btn);
    assertEquals(reg.getString(R.string.activity_register_invalid_mobile), ShadowToast.getTextOfLatestToast());
    assertEquals(label, reg.msgcodeBtn.getText().toString());
    assertNull(ShadowDialog.getLatestDialog());
    fill(freshMobile(), "", "");
    click(R.id.msgcode_btn);
    // Straight after a valid request the button reads 29S and cannot be clicked.
    assertEquals("29S", reg.msgcodeBtn.getText().toString());
    assertFalse(reg.msgcodeBtn.isClickable());
    await(() -> !ShadowDialog.getLatestDialog().isShowing());
    // idleFor moves the looper's clock 30 s ahead, so the countdown's posted ticks all run without
    // real waiting and the button comes back.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertEquals(label, reg.msgcodeBtn.getText().toString());
    assertTrue(reg.msgcodeBtn.isClickable());
  }

  @Test public void eyeTogglesPassword() throws Exception {
    start();
    click(R.id.iv_see);
    // The first click shows the password as plain text, and the second hides it again.
    assertTrue(reg.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    click(R.id.iv_see);
    assertTrue(reg.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Test public void registerChecksFieldsAndToastsServerError() throws Exception {
    start();
    fill("", "123456", "pw1234");
    click(R.id.register_tv);
    assertEquals(reg.getString(R.string.activity_register_empty_mobile), reg.mobileEdit.getError());
    fill("13800000000", "12345", "pw1234");
    click(R.id.register_tv);
    // A five-character code is refused. "abcdef" below passes the field checks and reaches the
    // server, so only its length is checked here.
    assertEquals(reg.getString(R.string.activity_register_invalid_verify_code), reg.msgcodeEdit.getError());
    fill("13800000000", "abcdef", "p");
    click(R.id.register_tv);
    assertEquals(reg.getString(R.string.activity_register_invalid_password), reg.passwordEdit.getError());
    // A password containing a space is refused as well, before any dialog appears.
    reg.passwordEdit.setText("pass word");
    click(R.id.register_tv);
    assertNull(ShadowDialog.getLatestDialog());
    reg.passwordEdit.setText("pw1234");
    click(R.id.register_tv);
    // Once every field passes, the request reaches the server, which rejects abcdef; the toast
    // shows the server's text.
    await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(reg.isFinishing());
  }
}
