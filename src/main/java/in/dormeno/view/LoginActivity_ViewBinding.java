/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each required view in
 * source and writes the typed ones into the activity's fields. It attaches debouncing click
 * listeners that forward to the activity's @OnClick handlers. unbind undoes this in reverse: it
 * nulls the activity fields, detaches the listeners and only then calls the base class. That base
 * class binds and unbinds whatever BaseActivity itself declares.
 */
package in.dormeno.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dormeno.base.BaseActivity_ViewBinding;
import in.dormeno.game.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners. Of them, only
   * forget_pwd_tv also has a field on the activity.
   */
  private View forgetPwdView;
  private View closeView;
  private View registerView;
  private View loginView;

  @UiThread public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobile'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    // forget_pwd_tv is both a bound field and a click source, so it is looked up once and then
    // cast to TextView. The description string appears in the exception if the view is missing.
    View view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forgetPwdTv' and method 'onForgetPwd'");
    target.forgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPwd(p0);
      }
    });
    // close, register_tv and login have no activity field, so only the untyped View is fetched and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
  }

  @Override public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws here, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.passwordEdit = null;
    target.forgetPwdTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
