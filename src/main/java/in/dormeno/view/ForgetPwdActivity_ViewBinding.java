/*
 * Connects ForgetPwdActivity to its layout: each required view is found in the source root, cast
 * and stored in the activity's field, and the four clickable ones get debounced listeners that
 * forward to the activity's handlers. unbind undoes this in order, clearing fields, then
 * listeners, then calling the parent's unbind.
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

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  private View viewClose;

  private View viewForget;

  private View viewMsgcodeBtn;

  private View viewIvSee;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores clicks on any of its views until a re-enable task posted
    // after the first click runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    // The edit fields have no click handlers, so only the fields are set and no view is kept for
    // unbind.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.msgcodeEdit = Utils.findRequiredViewAsType(source, R.id.msgcode_edit, "field 'msgcodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forget' and method 'onForgetClick'");
    target.forget = Utils.castView(view, R.id.forget_tv, "field 'forget'", TextView.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgcode_btn, "field 'msgcodeBtn' and method 'onMsgbtnClick'");
    target.msgcodeBtn = Utils.castView(view, R.id.msgcode_btn, "field 'msgcodeBtn'", AppCompatButton.class);
    viewMsgcodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgbtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'showPwd'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    viewIvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    target.close = null;
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.msgcodeEdit = null;
    target.forget = null;
    target.msgcodeBtn = null;
    target.ivSee = null;

    // Listeners are removed through the stored views, since the activity's fields were already
    // cleared above.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewMsgcodeBtn.setOnClickListener(null);
    viewMsgcodeBtn = null;
    viewIvSee.setOnClickListener(null);
    viewIvSee = null;

    super.unbind();
  }
}
