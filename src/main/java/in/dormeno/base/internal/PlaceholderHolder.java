/*
 * Adds empty-state and loading overlay views on top of a container's single content view and hooks
 * a retry listener onto the empty view. Both base classes create one after binding and pass
 * requestReload as the retry action.
 */
package in.dormeno.base.internal;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import in.dormeno.game.R;

public class PlaceholderHolder {
    private View.OnClickListener retryListener;

    private FrameLayout container;

    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;

    private View loadingView;
    private View contentView;
    private View emptyView;

    public static synchronized PlaceholderHolder create(FrameLayout container) {
        final PlaceholderHolder holder = new PlaceholderHolder();
        holder.container = container;
        // Only containers holding exactly one content child get the empty and loading overlays
        if (container != null && !(container instanceof ScrollView) && container.getChildCount() == 1) {
            // After a successful create the container holds three children, so calling create
            // again on the same container leaves it unchanged and returns a holder without
            // overlays.
            holder.contentView = container.getChildAt(0);
            holder.emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_empty_holder, container, false);
            holder.loadingView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_loading_holder, container, false);

            holder.container.addView(holder.emptyView);
            // Added after the empty view, so the FrameLayout draws the loading view above it.
            holder.container.addView(holder.loadingView);

            holder.loadingImage = ButterKnife.findById(holder.loadingView, R.id.loading_image);
            // The loading layout's image must hold an AnimationDrawable, or this cast throws.
            holder.loadingAnimation = (AnimationDrawable) holder.loadingImage.getDrawable();
        }

        return holder;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;

        // Without overlays, or when the empty layout lacks a retry view, the listener is only
        // stored.
        if (retryListener != null && emptyView != null && emptyView.findViewById(R.id.retry) != null) {
            emptyView.findViewById(R.id.retry).setOnClickListener(retryListener);
        }
    }
}
