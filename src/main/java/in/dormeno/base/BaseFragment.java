/*
 * Base fragment that, once its activity is created, binds its views, wraps a container in a
 * PlaceholderHolder whose retry button calls requestReload, and then calls the onLoadData hook.
 * Its getContext returns the host activity's application context, not the activity itself.
 */
package in.dormeno.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dormeno.common.util.Logger;
import in.dormeno.base.internal.PlaceholderHolder;
import in.dormeno.game.R;

public abstract class BaseFragment extends Fragment {
    protected String className = getClass().getName();

    @Nullable @BindView(R.id.content) public FrameLayout customContainer;
    private PlaceholderHolder placeholderHolder;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews(savedInstanceState);
        onLoadData(savedInstanceState);
    }

    protected void setupViews(Bundle savedInstanceState) {
        final View view = getView();
        ButterKnife.bind(getFragment(), view);
        // An R.id.content view comes first. Otherwise the root is used only if it is a
        // FrameLayout, and with neither, no holder is made and the retry listener is never set.
        if (customContainer != null) {
            placeholderHolder = PlaceholderHolder.create(customContainer);
        } else if (view instanceof FrameLayout) {
            placeholderHolder = PlaceholderHolder.create((FrameLayout) getView());
        }
        if (placeholderHolder != null) {
            placeholderHolder.setRetryListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    requestReload();
                }
            });
        }
    }

    protected void onLoadData(Bundle savedInstanceState) { }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public Context getContext() {
        // Needs an attached activity: getActivity returns null once the fragment is detached, so
        // this call fails then.
        return getActivity().getApplicationContext();
    }

    protected Fragment getFragment() {
        return this;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    public void requestReload() {
        Logger.logWarnForTag(className, "request reload:" + getClass().toString());
    }
}
