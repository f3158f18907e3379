/*
 * Registers an account with a mobile number, an SMS code and a password. Requesting a code checks
 * the number, disables the code button and starts a 30-second countdown on the main thread while
 * the SMS request runs. Registering checks all three inputs and calls RequestManager.register. On
 * success it finishes with RESULT_OK and puts the mobile number and password in the result intent.
 * The progress dialog is shared by whichever request callback is active, and the countdown is
 * disposed in onDestroy.
 */
package in.dormeno.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.dormeno.net.api.RequestManager;
import in.dormeno.base.net.callback.RegisterCallback;
import in.dormeno.base.net.callback.SimpleRequestResultCallback;
import in.dormeno.common.util.InputValidator;
import in.dormeno.common.util.Logger;
import in.dormeno.common.util.ToastUtils;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;
import in.dormeno.model.bean.RegisterBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.mobile_edit)
  EditText mobileEdit;
  @BindView(R.id.password_edit)
  EditText passwordEdit;
  @BindView(R.id.msgcode_edit)
  EditText msgcodeEdit;
  @BindView(R.id.register_tv)
  TextView register;
  @BindView(R.id.msgcode_btn)
  AppCompatButton msgcodeBtn;
  @BindView(R.id.close)
  ImageView close;
  @BindView(R.id.iv_see)
  ImageView ivSee;
  /**
   * Set when an SMS code is requested. onRegisterClick reads the mobile field again.
   */
  private String mobileNumber;
  /**
   * Starts at 30 and is put back to 30 when it hits 0, so each new code request gets a full
   * countdown.
   */
  private int countdownSeconds = 30;

  /**
   * Held so that the tick can stop itself at 0 and onDestroy can stop it early.
   */
  private Disposable countdownTimer;
  private ProgressDialog progressDialog;

  /**
   * true means the next tap on the eye icon reveals the password. It flips after each tap, so the
   * first tap shows plain text.
   */
  private boolean passwordVisible = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
  }

  @OnClick(R.id.iv_see) public void showPwd(View view) {

    if (passwordVisible) {
      //密码可见
      passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      //密码不可见
      passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    passwordVisible = !passwordVisible;
    passwordEdit.postInvalidate();
    // After the transformation changes, the cursor is put at the end of the text. The cast is
    // needed because Selection works only on a Spannable.
    CharSequence charSequence = passwordEdit.getText();
    if (charSequence instanceof Spannable) {
      Spannable spanText = (Spannable) charSequence;
      Selection.setSelection(spanText, charSequence.length());
    }
  }

  @OnClick(R.id.close) public void onCloseClick(View view) {
    finish();
  }

  @OnClick(R.id.msgcode_btn) public void onMsgbtnClick(View view) {
    // The number is trimmed and kept in mobileNumber for the log line and the SMS request below.
    mobileNumber = mobileEdit.getText().toString().trim();
    if (TextUtils.isEmpty(mobileNumber)) {
      ToastUtils.showToastText(getAppContext(),
          getString(R.string.activity_register_empty_mobile));
      return;
    }

    if (!InputValidator.isMobile(mobileNumber)) {
      ToastUtils.showToastText(getAppContext(),
          getString(R.string.activity_register_invalid_mobile));
      return;
    }

    // The button stays unclickable until the countdown reaches 0. This holds even if the SMS
    // request fails, since nothing in the callback re-enables it.
    msgcodeBtn.setClickable(false);

    // The first tick runs at once with a 1-second period. It shows "29S", then "28S" and so on. On
    // the 30th tick, about 29 seconds in, the count reaches 0 and the button text is restored. The
    // count can only hit 0 long after countdownTimer has been assigned, so the dispose call inside
    // the tick has a reference to use.
    countdownTimer =
        AndroidSchedulers.mainThread().schedulePeriodicallyDirect(new Runnable() {
          @Override public void run() {
            countdownSeconds--;
            if (countdownSeconds == 0) {
              countdownSeconds = 30;
              msgcodeBtn.setClickable(true);
              msgcodeBtn.setText(getString(R.string.activity_register_msgcode_button));
              countdownTimer.dispose();
            } else {
              msgcodeBtn.setText(countdownSeconds + "S");
            }
          }
        }, 0, 1, TimeUnit.SECONDS);

    Logger.logWarnForTag(className, "requestVerify:" + mobileNumber);

    SimpleRequestResultCallback requestVerifyCallback = new SimpleRequestResultCallback() {
      @Override public void onFinish() {
        super.onFinish();
        progressDialog =
            ProgressDialog.show(getActivity(), null, getString(R.string.loading), true, false);
      }

      @Override public void onRequestDone() {
        super.onRequestDone();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }

      @Override public void onRequestSuccess() {
        Logger.logWarnForTag(className, "request verify success");
      }

      @Override public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Error code 9 shows a fixed string resource. Every other code shows the message text
        // passed to onFailure.
        switch (code) {
          case 9:
            ToastUtils.showToastResource(getApplicationContext(), R.string.common_error_auth_9);
            break;
          default:
            ToastUtils.showToastText(getApplicationContext(), msg);
        }
      }
    };
    RequestManager.getInstance()
        .sendRegisterSms(self, mobileNumber, requestVerifyCallback);
  }

  /**
   * The checks run in order: mobile is empty, SMS code is invalid, password is invalid. Only the
   * first failure gets an error and focus. The mobile format is checked only in onMsgbtnClick, not
   * here.
   */
  @OnClick(R.id.register_tv) public void onRegisterClick(View v) {
    final String mobileString = mobileEdit.getText().toString().trim();
    String verifyString = msgcodeEdit.getText().toString();
    final String passwordString = passwordEdit.getText().toString();

    if (TextUtils.isEmpty(mobileString)) {
      mobileEdit.setError(getString(R.string.activity_register_empty_mobile));
      mobileEdit.requestFocus();
    } else if (!InputValidator.isSmsCode(verifyString)) {
      msgcodeEdit.setError(getString(R.string.activity_register_invalid_verify_code));
      msgcodeEdit.requestFocus();
    } else if (!InputValidator.isValidPassword(passwordString)) {
      passwordEdit.setError(getString(R.string.activity_register_invalid_password));
      passwordEdit.requestFocus();
    } else {
      RegisterCallback registerCallback = new RegisterCallback() {
        @Override public void onFinish() {
          super.onFinish();
          progressDialog =
              ProgressDialog.show(getActivity(), null, getString(R.string.loading), true, false);
        }

        // These extra keys are the ones LoginActivity.onActivityResult reads for request code 6 to
        // log in automatically.
        @Override public void onRegistered(RegisterBean bean) {
          Intent intent = new Intent();
          intent.putExtra("mob", mobileString);
          intent.putExtra("pwd", passwordString);
          setResult(RESULT_OK, intent);
          finish();
        }

        // Closes the dialog opened in onFinish. onFailure here only shows a toast.
        @Override public void onRequestDone() {
          super.onRequestDone();
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
        }

        @Override public void onFailure(int code, String msg) {
          ToastUtils.showErrorToast(getAppContext(), code, msg);
        }
      };
      RequestManager.getInstance()
          .register(self, mobileString, verifyString, passwordString, registerCallback);
    }
  }

  /**
   * Stops a countdown still in progress so its tick doesn't update msgcodeBtn after the activity
   * is destroyed.
   */
  @Override protected void onDestroy() {
    if (countdownTimer != null && !countdownTimer.isDisposed()) {
      countdownTimer.dispose();
    }
    super.onDestroy();
  }
}
