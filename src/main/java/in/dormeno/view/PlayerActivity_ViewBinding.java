/*
 * Butter Knife binding for PlayerActivity. It fills three typed view fields, walkview, splashImage
 * and rlLoading. Clicks on bt_retry go through a debouncing listener to onRetryClick, which takes
 * no View argument. unbind nulls those fields, detaches the retry listener and then calls the base
 * unbind.
 */
package in.dormeno.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dormeno.base.BaseActivity_ViewBinding;
import in.dormeno.game.R;

public class PlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private PlayerActivity target;

  private View retryView;

  @UiThread public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    // walkview must be an XCrossWalk instance in the layout, or the typed lookup fails.
    target.walkview = Utils.findRequiredViewAsType(source, R.id.walkview, "field 'walkview'", XCrossWalk.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // bt_retry has no field on PlayerActivity; only its View is kept, so unbind can clear the
    // listener.
    View view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override public void unbind() {
    PlayerActivity target = this.target;
    // Throws on repeated unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walkview = null;
    target.splashImage = null;
    target.rlLoading = null;

    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
