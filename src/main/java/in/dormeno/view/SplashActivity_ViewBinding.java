/*
 * Butter Knife binding for SplashActivity, applied when the activity calls ButterKnife.bind(this).
 * It fills content, bt_retry and splash_image. bt_retry clicks go through a debouncing listener to
 * onRetryClick. unbind nulls the three fields, detaches that listener and then calls the base
 * unbind.
 */
package in.dormeno.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dormeno.base.BaseActivity_ViewBinding;
import in.dormeno.game.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled on unbind; used as the guard against a second unbind.
   */
  private SplashActivity target;

  private View retryView;

  @UiThread public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // bt_retry is both a field and a click target, so it is looked up once and cast to Button.
    View view = Utils.findRequiredView(source, R.id.bt_retry, "field 'bt_retry' and method 'onRetryClick'");
    target.bt_retry = Utils.castView(view, R.id.bt_retry, "field 'bt_retry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.splash_image = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splash_image'", ImageView.class);
  }

  @Override public void unbind() {
    SplashActivity target = this.target;
    // Throws if unbind already ran, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.bt_retry = null;
    target.splash_image = null;

    // Removing the listener drops its captured reference to the activity.
    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
