/*
 * Butter Knife binding for RegisterActivity. The constructor fills seven view fields. Four of
 * them, close, register_tv, msgcode_btn and iv_see, get debouncing click listeners that forward to
 * the activity's handlers. unbind nulls every field, removes the four listeners and then defers to
 * BaseActivity_ViewBinding.
 */
package in.dormeno.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dormeno.base.BaseActivity_ViewBinding;
import in.dormeno.game.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; a null value here means the bindings are already gone.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; the listeners capture target.
   */
  private View closeView;
  private View registerView;
  private View msgcodeView;
  private View showPwdView;

  @UiThread public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // close is both a field and a click source, so it is found once and cast to ImageView. The
    // description string shows up in the exception if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    // The three input fields are bound by type only and have no click handling.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.msgcodeEdit = Utils.findRequiredViewAsType(source, R.id.msgcode_edit, "field 'msgcodeEdit'", EditText.class);
    // register_tv binds to the field named register, and its click calls onRegisterClick.
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'register' and method 'onRegisterClick'");
    target.register = Utils.castView(view, R.id.register_tv, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    // Cast to AppCompatButton to match the msgcodeBtn field that the countdown updates.
    view = Utils.findRequiredView(source, R.id.msgcode_btn, "field 'msgcodeBtn' and method 'onMsgbtnClick'");
    target.msgcodeBtn = Utils.castView(view, R.id.msgcode_btn, "field 'msgcodeBtn'", AppCompatButton.class);
    msgcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMsgbtnClick(p0);
      }
    });
    // iv_see is stored as ivSee, and its taps toggle password visibility through showPwd.
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'showPwd'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPwd(p0);
      }
    });
  }

  @Override public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.msgcodeEdit = null;
    target.register = null;
    target.msgcodeBtn = null;
    target.ivSee = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    msgcodeView.setOnClickListener(null);
    msgcodeView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;

    super.unbind();
  }
}
