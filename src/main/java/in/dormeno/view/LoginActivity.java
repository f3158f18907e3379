/*
 * Signs a user in with a mobile number and password in two requests. The first login call returns
 * an access code, and the second call exchanges that code for a game token. The token is saved in
 * SessionManager and PreferenceStore before the activity finishes with RESULT_OK. Registration and
 * password recovery open for result. A successful registration sends back the credentials, and
 * they are logged in straight away. The progress dialog is shared by both callbacks and onStop.
 * loginCallback is only created in initData, so a login must not start before initData has run.
 */
package in.dormeno.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.dormeno.net.api.RequestManager;
import in.dormeno.base.net.callback.LoginCallback;
import in.dormeno.common.util.ActivityLauncher;
import in.dormeno.common.util.InputValidator;
import in.dormeno.common.util.Logger;
import in.dormeno.common.util.ToastUtils;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;
import in.dormeno.model.SessionManager;
import in.dormeno.model.prefs.PreferenceStore;
import in.dormeno.model.bean.GameToken;
import in.dormeno.model.bean.DormeNoLoginResult;

public class LoginActivity extends BaseActivity {


  /**
   * Assigned only in DormeNoLoginCallback.onFinish, so it stays null until that fires; every
   * dismiss site checks for null first.
   */
  ProgressDialog progressDialog;

  @BindView(R.id.mobile_edit)
  EditText mobile;
  @BindView(R.id.password_edit)
  EditText passwordEdit;
  @BindView(R.id.forget_pwd_tv)
  TextView forgetPwdTv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
  }

  @OnClick(R.id.close) public void onCloseClick(View v) {
    setResult(RESULT_CANCELED);
    finish();
    // Passing 0 for both animations turns off the exit transition, so the screen closes without an
    // animation.
    getActivity().overridePendingTransition(0, 0);
  }

  @OnClick(R.id.register_tv) public void onRegister(View view) {
    // Request code 6 is the one onActivityResult matches to log in automatically after
    // registration.
    ActivityLauncher.startForResultWithCode(getActivity(), RegisterActivity.class, 6);
  }

  @OnClick(R.id.forget_pwd_tv) public void onForgetPwd(View view) {
    // Request code 7 is not matched in onActivityResult, so coming back from this screen leaves
    // the login form unchanged.
    ActivityLauncher.startForResultWithCode(getActivity(), ForgetPwdActivity.class, 7);
  }

  /**
   * Stores the token in memory in SessionManager and also persists it under "game_token". It then
   * returns RESULT_OK with no intent data, so the caller has to read the token from those stores.
   */
  private void finishWithToken(String token) {
    Logger.logWarnForTag(className, "finishWithToken");

    SessionManager.getInstance().setToken(token);
    PreferenceStore.getInstance().putString("game_token", token);

    setResult(RESULT_OK);
    finish();
    getActivity().overridePendingTransition(0, 0);
  }

  /**
   * Read only by onLoginClick; while it equals "86", the mobile number must also pass
   * InputValidator.isMobile.
   */
  String countryCode = "86";

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // login() passes this field to RequestManager, so it has to be set before any login click or
    // registration result arrives.
    loginCallback = new DormeNoLoginCallback();
  }

  private class DormeNoLoginCallback extends LoginCallback {
    @Override public void onFinish() {
      super.onFinish();
      progressDialog = ProgressDialog.show(getActivity(), null,
          getString(R.string.activity_login_signining), true, false);
    }

    @Override public void onLoginResult(DormeNoLoginResult result) {
      Logger.logWarnForTag(className, "DormeNoLoginResult received");
      fetchGameToken(result.getAcCode());
    }

    /**
     * This callback has no onRequestDone, so the dialog it showed in onFinish is dismissed here on
     * failure. On success it stays up until GameTokenCallback.onRequestDone.
     */
    @Override public void onFailure(int code, String msg) {
      ToastUtils.showErrorToast(getApplicationContext(), code, msg);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
  }

  private DormeNoLoginCallback loginCallback;

  /**
   * Only the first failing check reports an error. For example, if both fields are empty, only the
   * mobile field gets an error and the password field is left alone.
   */
  @OnClick(R.id.login) public void onLoginClick(View v) {
    String mobileString = mobile.getText().toString();
    String passwordString = passwordEdit.getText().toString();
    if (TextUtils.isEmpty(mobileString)) {
      mobile.setError(getResources().getString(R.string.activity_login_error_empty_mobile));
    } else if (TextUtils.isEmpty(passwordString)) {
      passwordEdit.setError(getResources().getString(R.string.activity_login_error_empty_password));
    } else if ("86".equals(countryCode) && !InputValidator.isMobile(
        mobileString)) {
      mobile.setError(getString(R.string.activity_register_invalid_mobile));
    } else {
      login(mobileString, passwordString);
    }
  }

  private void login(String mobile, String password) {
    RequestManager.getInstance().login(self, mobile, password, loginCallback);
  }

  private void fetchGameToken(String acCode) {
    RequestManager.getInstance().loginWithAcCode(self, acCode, new GameTokenCallback());
  }

  /**
   * Second step of sign-in. A null token goes through this class's own onFailure with code -1 and
   * an empty message, so the user still sees an error toast.
   */
  private class GameTokenCallback extends in.dormeno.base.net.callback.GameTokenCallback {
    @Override public void onTokenLoaded(GameToken gameToken) {
      if (gameToken != null) {
        finishWithToken(gameToken.getToken());
      } else {
        onFailure(-1, "");
      }
    }

    @Override public void onFailure(int code, String msg) {
      ToastUtils.showErrorToast(getApplicationContext(), code, msg);
    }

    /**
     * Closes the dialog opened by the first step's callback, so it covers both success and failure
     * of the token request.
     */
    @Override public void onRequestDone() {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
  }

  /**
   * Dismissing here keeps the dialog from staying attached after the activity leaves the screen
   * mid-request.
   */
  @Override protected void onStop() {
    super.onStop();
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RegisterActivity returns RESULT_OK with "mob" and "pwd" extras. They go straight into login,
    // so the new user doesn't retype them.
    if (resultCode == RESULT_OK && requestCode == 6) {
      Bundle extras = data.getExtras();
      String mob = extras.getString("mob");
      String pwd = extras.getString("pwd");
      login(mob, pwd);
    }
  }
}
