/*
 * Looks up WelcomeActivity's annotated views in the given root view and assigns them to its
 * fields. It also routes clicks on the change control to onChangeClick. unbind reverses all of
 * this and may be called only once; a second call throws IllegalStateException.
 */
package in.dormeno.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dormeno.base.BaseActivity_ViewBinding;
import in.dormeno.game.R;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {

  private WelcomeActivity boundTarget;
  private View changeView;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, final View source) {
    super(target, source);
    this.boundTarget = target;

    // Each description string names the field or method and is used in the error raised when the
    // id is missing or the view has the wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'relativeLayout'", RelativeLayout.class);

    final View changeView = Utils.findRequiredView(source, R.id.ll_change, "method 'onChangeClick'");
    this.changeView = changeView;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so
    // onChangeClick does not finish the activity twice.
    changeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChangeClick(view);
      }
    });
  }

  @Override public void unbind() {
    final WelcomeActivity target = this.boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundTarget = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.relativeLayout = null;

    // Clearing the listener means the detached view no longer references the activity through the
    // anonymous click handler.
    changeView.setOnClickListener(null);
    changeView = null;

    super.unbind();
  }
}
