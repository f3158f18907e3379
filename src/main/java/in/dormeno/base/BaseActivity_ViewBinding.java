/*
 * Fills the two container fields of a BaseActivity from a view tree and clears them again on
 * unbind.
 */
package in.dormeno.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dormeno.game.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity boundActivity;

  @UiThread public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.boundActivity = target;

    // The window content frame is required, and the lookup fails if it is missing; the
    // R.id.content view is optional and may come back null.
    target.defaultContainer = Utils.findRequiredViewAsType(source, android.R.id.content,
        "field 'defaultContainer'", FrameLayout.class);
    target.customContainer = Utils.findOptionalViewAsType(source, R.id.content,
        "field 'customContainer'", FrameLayout.class);
  }

  @CallSuper @Override public void unbind() {
    BaseActivity target = this.boundActivity;
    // Unbind works once: the first call clears the fields and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    target.defaultContainer = null;
    target.customContainer = null;
  }
}
