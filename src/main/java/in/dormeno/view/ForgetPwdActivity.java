/*
 * Lets a user reset a password by phone: tapping the code button checks the number, starts a
 * countdown on the button and asks RequestManager to send a reset SMS, and the submit view checks
 * mobile, code and new password before calling resetPassword. Each request callback shows a
 * progress dialog in onFinish and dismisses it in onRequestDone, sharing the progressDialog field.
 * ForgetPwdActivity_ViewBinding wires the views and click handlers, and onDestroy stops a
 * countdown still running.
 */
package in.dormeno.view;

import android.app.ProgressDialog;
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
import in.dormeno.base.net.callback.SimpleRequestResultCallback;
import in.dormeno.base.net.callback.StringCallback;
import in.dormeno.common.util.InputValidator;
import in.dormeno.common.util.Logger;
import in.dormeno.common.util.ToastUtils;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity{
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.msgcode_edit)
    EditText msgcodeEdit;
    @BindView(R.id.forget_tv)
    TextView forget;
    @BindView(R.id.msgcode_btn)
    AppCompatButton msgcodeBtn;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    /**
     * Counts down from 30 and is set back to 30 when it reaches zero, so the next request starts a
     * full countdown.
     */
    private int countdownSeconds = 30;
    private Disposable countdownTimer;
    private String mobileNumber;
    private ProgressDialog progressDialog;
    /**
     * When true, the next tap on the eye icon shows the password as plain text; when false, it
     * masks it again.
     */
    private boolean passwordVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
    }

    @OnClick(R.id.iv_see)
    public void showPwd(View view){
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        passwordVisible = !passwordVisible;

        passwordEdit.postInvalidate();
        // Places the cursor at the end of the text after the transformation change.
        CharSequence charSequence = passwordEdit.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick(View view) {
        finish();
    }

    @OnClick(R.id.msgcode_btn)
    public void onMsgbtnClick(View view) {
        // The number is trimmed before the empty and format checks, and the trimmed value is what
        // gets sent.
        mobileNumber = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastText(getAppContext(), getString(R.string.activity_register_empty_mobile));
        } else if (!InputValidator.isMobile(mobileNumber)) {
            ToastUtils.showToastText(getAppContext(), getString(R.string.activity_register_invalid_mobile));
        } else {
            // Stays unclickable until the countdown reaches zero, so repeated taps cannot send
            // more requests meanwhile.
            msgcodeBtn.setClickable(false);
            // Tick once per second on the main thread; the button is re-enabled after 30 seconds
            countdownTimer = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(new Runnable() {
                @Override
                public void run() {
                    // With no initial delay the first tick runs at once and shows 29S; the 29th
                    // tick after it brings the count to 0, about 29 seconds after the tap.
                    countdownSeconds--;
                    if (countdownSeconds == 0) {
                        countdownSeconds = 30;
                        msgcodeBtn.setClickable(true);
                        msgcodeBtn.setText(getString(R.string.activity_register_msgcode_button));
                        // countdownTimer is already set when this runs, because the tick is posted
                        // to the main thread, which is still inside this click handler when the
                        // timer is scheduled.
                        countdownTimer.dispose();
                    } else {
                        msgcodeBtn.setText(countdownSeconds + "S");
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
            Logger.logWarnForTag(className, "requestVerify:" + mobileNumber);
            SimpleRequestResultCallback requestVerifyCallback = new SimpleRequestResultCallback() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Not cancelable (last argument false), unlike the dialog shown for the reset
                    // request.
                    progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading), true, false);
                }

                @Override
                public void onRequestDone() {
                    super.onRequestDone();
                    // The null check covers onRequestDone running when onFinish never created a
                    // dialog.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onRequestSuccess() {
                    Logger.logWarnForTag(className, "request verify success");
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    // Code 9 shows a fixed string resource; any other code shows the message
                    // passed in.
                    switch (errorCode) {
                        case 9:
                            ToastUtils.showToastResource(getApplicationContext(), R.string.common_error_auth_9);
                            break;
                        default:
                            ToastUtils.showToastText(getApplicationContext(), errorMessage);
                    }
                }
            };
            RequestManager.getInstance().sendResetSms(self, mobileNumber, requestVerifyCallback);
        }
    }

    @OnClick(R.id.forget_tv)
    public void onForgetClick(View v) {
        // Checks run in order and stop at the first bad field, which gets an error and focus; the
        // mobile is only tested for emptiness and is sent untrimmed.
        String mobileString = mobileEdit.getText().toString();
        String verifyString = msgcodeEdit.getText().toString();
        String passwordString = passwordEdit.getText().toString();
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
            RequestManager.getInstance().resetPassword(self, mobileString, verifyString, passwordString, new ResetPwdCallback());
        }
    }

    /**
     * Handles the reset request: success toasts and closes the screen, while any failure shows the
     * same toast whatever the status.
     */
    private class ResetPwdCallback extends StringCallback {
        @Override
        public void onSuccess(String content) {
            ToastUtils.showToastResource(getApplicationContext(), R.string.activity_change_password_success);
            finish();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Cancelable (last argument true), so the user can dismiss it with back.
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading), true, true);
        }

        @Override
        public void onFailure(int status, String content) {
            ToastUtils.showToastResource(getApplicationContext(), R.string.activity_change_password_fail);
        }

        @Override
        public void onRequestDone() {
            super.onRequestDone();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The null check covers a screen where no code was requested, and disposing stops ticks
        // from running after the screen is destroyed.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
        super.onDestroy();
    }
}
