/*
 * Tests LoginActivity. A correct login saves a game token and returns RESULT_OK, and a wrong
 * password shows the server's own message. Empty fields set errors, close cancels, and a
 * registration result logs in with no further input. submit loads config before building the
 * screen and clicking login.
 */
package in.dormeno.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import in.dormeno.AppTest;
import in.dormeno.game.R;
import in.dormeno.model.prefs.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
  private LoginActivity login;

  private void click(int id) {
    login.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void submit(String mobile, String password) throws Exception {
    loadConfig();
    login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.mobile.setText(mobile);
    login.passwordEdit.setText(password);
    click(R.id.login);
  }

  private void assertLoggedIn() throws Exception {
    // Login runs in the background, so finishing is awaited first. A saved token and RESULT_OK
    // then confirm that the login succeeded.
    await(login::isFinishing);
    assertFalse(PreferenceStore.getInstance().getString("game_token", "").isEmpty());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
  }

  @Test public void loginStoresGameToken() throws Exception {
    submit(account("pw1234"), "pw1234");
    assertLoggedIn();
  }

  @Test public void wrongPasswordToastsServerMessage() throws Exception {
    submit(account("pw1234"), "other");
    // The toast shows the server's text, not a string resource.
    await(() -> "wrong mobile or password".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
  }

  @Test public void emptyFieldsShowErrorsAndCloseCancels() throws Exception {
    submit("", "pw1234");
    assertEquals(login.getString(R.string.activity_login_error_empty_mobile), login.mobile.getError());
    login.mobile.setText("13900000000");
    login.passwordEdit.setText("");
    click(R.id.login);
    assertEquals(login.getString(R.string.activity_login_error_empty_password), login.passwordEdit.getError());
    // Neither empty field got as far as showing a dialog.
    assertNull(ShadowDialog.getLatestDialog());
    click(R.id.close);
    assertTrue(login.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
  }

  @Test public void registerResultLogsInAtOnce() throws Exception {
    // With both fields empty the click only sets an error, so this just sets up the screen for the
    // register link.
    submit("", "");
    click(R.id.register_tv);
    Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
    assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
    String mobile = account("pw5678");
    // The mob and pwd extras are what RegisterActivity returns on success; with them, the login
    // screen must sign in by itself.
    shadowOf(login).receiveResult(started, Activity.RESULT_OK,
        new Intent().putExtra("mob", mobile).putExtra("pwd", "pw5678"));
    assertLoggedIn();
  }
}
