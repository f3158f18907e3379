/*
 * Base screen: each setContentView binds the annotated containers, and onPostCreate then wraps one
 * of them in a PlaceholderHolder whose retry button calls requestReload before running the
 * initData hook. While started, it listens on the in-process broadcast manager for the exit action
 * and finishes itself when that action arrives. Resume and pause are reported to ActivityTracker,
 * and the action bar home button acts as back. Subclasses must set their content view in onCreate,
 * because onPostCreate reads the containers bound there.
 */
package in.dormeno.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dormeno.common.util.Logger;
import in.dormeno.base.internal.ExitIntentFilter;
import in.dormeno.base.internal.PlaceholderHolder;
import in.dormeno.game.R;
import in.dormeno.iqingstat.service.ActivityTracker;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String className = getClass().getName();
    protected final Object self = this;

    /**
     * Null when the layout has no view with R.id.content; onPostCreate then falls back to
     * defaultContainer.
     */
    @Nullable @BindView(R.id.content) public FrameLayout customContainer;
    @BindView(android.R.id.content) public FrameLayout defaultContainer;

    private PlaceholderHolder placeholderHolder;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver exitReceiver;
    private IntentFilter exitFilter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Matches the action string that ExitIntent carries, so an ExitIntent sent through the
        // local manager reaches the screens that are currently started.
        exitFilter = new ExitIntentFilter();

        exitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.finish();
            }
        };

        broadcastManager = LocalBroadcastManager.getInstance(getAppContext());
    }

    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding again after each call keeps the fields pointing at the current view hierarchy.
        ButterKnife.bind(this);
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    protected void initData(Bundle savedInstanceState) { }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // If no content view was set, bind never ran, both fields are null, and the holder is
        // created without overlays.
        placeholderHolder = PlaceholderHolder.create(customContainer != null ? customContainer : defaultContainer);
        placeholderHolder.setRetryListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestReload();
            }
        });
        initData(savedInstanceState);
    }

    @Override protected void onStart() {
        super.onStart();

        // Registered only while started, so a screen that is stopped when the exit action is
        // broadcast is not finished by it.
        broadcastManager.registerReceiver(exitReceiver, exitFilter);
    }

    @Override protected void onResume() {
        ActivityTracker.getInstance().sendViewAppear(this);
        super.onResume();
    }

    @Override protected void onPause() {
        ActivityTracker.getInstance().sendViewDisappear(this);
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();

        // Balances the registration in onStart, so each start and stop cycle adds and removes the
        // receiver once.
        broadcastManager.unregisterReceiver(exitReceiver);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean r;
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            r = true;
            break;
        default:
            r = super.onOptionsItemSelected(item);
            break;
        }
        return r;
    }

    protected Context getAppContext() {
        return getApplicationContext();
    }

    protected Activity getActivity() {
        return this;
    }

    @Override public void finish() {
        super.finish();
    }

    /**
     * The default only logs a warning. The placeholder retry button calls this, so subclasses
     * override it to reload.
     */
    public void requestReload() {
        Logger.logWarnForTag(className, "request reload:" + getClass().toString());
    }
}
