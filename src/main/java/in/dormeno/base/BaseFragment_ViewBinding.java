/*
 * Fills the optional container field of a BaseFragment from a view tree and clears it again on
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

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment boundFragment;

  @UiThread public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.boundFragment = target;

    // Optional lookup: the field is null when the tree has no R.id.content view.
    target.customContainer = Utils.findOptionalViewAsType(source, R.id.content, "field 'customContainer'", FrameLayout.class);
  }

  @CallSuper @Override public void unbind() {
    BaseFragment target = this.boundFragment;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundFragment = null;

    target.customContainer = null;
  }
}
