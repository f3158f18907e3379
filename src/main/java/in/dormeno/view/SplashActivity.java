/*
 * Shows a splash image that fades in and back out while the app config is fetched at the same
 * time. Whichever finishes last, the animation or the config request, opens PlayerActivity. The
 * other one records its outcome in flags for it to read. If the config fails after the animation
 * ends, a retry button appears that fetches the config again. This activity calls ButterKnife.bind
 * itself in onCreate.
 */
package in.dormeno.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.dormeno.net.api.RequestManager;
import in.dormeno.common.util.ActivityLauncher;
import in.dormeno.common.util.Logger;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;
import in.dormeno.model.SessionManager;
import in.dormeno.model.bean.Config;

public class SplashActivity extends BaseActivity {

  @BindView(R.id.bt_retry)
  Button bt_retry;
  @BindView(R.id.content)
  FrameLayout content;
  @BindView(R.id.splash_image)
  ImageView splash_image;

  /**
   * animationDone is set by onAnimationEnd and read by the config callback. configLoaded and
   * configFailed are set by the callback and read by onAnimationEnd.
   */
  private boolean animationDone = false;
  private boolean configLoaded = false;
  private boolean configFailed = false;

  //开屏页延时
  private long splashDuration = 2000L;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Views are bound before startSplashAnimation, which needs splash_image.
    ButterKnife.bind(this);

    startSplashAnimation();
  }

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    loadConfig();
  }

  private void loadConfig() {
    RequestManager.getInstance().fetchConfig(self, new ConfigCallback());
  }

  private class ConfigCallback extends in.dormeno.base.net.callback.ConfigCallback {
    @Override public void onConfigLoaded(Config config) {
      Logger.logWarnForTag(className, "config:" + config.toString());
      SessionManager.getInstance().setConfig(config);

      if (isUpdateRequired()) {
        onConfigReady();
      }
      // If the animation already ended, PlayerActivity opens at once; otherwise onAnimationEnd
      // opens it when configLoaded is seen.
      if (animationDone) {
        enterPlayerActivity();
      } else {
        configLoaded = true;
      }
    }

    @Override public void onFailure(int code, String msg) {
      // After the animation the retry button shows immediately; before it, the flag defers that to
      // onAnimationEnd.
      if (animationDone) {
        showRetryButton();
      } else {
        configFailed = true;
      }
      Logger.logWarnForTag(className, "read config fail:" + code + " msg:" + msg);
    }
  }

  public void showRetryButton() {
    bt_retry.setVisibility(View.VISIBLE);
  }

  /**
   * The retry button is only shown once animationDone is true. So a successful retry opens
   * PlayerActivity directly, and another failure shows the button again.
   */
  @OnClick(R.id.bt_retry) public void onRetryClick(View view) {
    bt_retry.setVisibility(View.GONE);
    loadConfig();
  }

  private void onConfigReady() {

  }

  private boolean isUpdateRequired() {
    return false;
  }

  /**
   * Finishing removes the splash from the back stack, so Back from PlayerActivity does not return
   * here.
   */
  private void enterPlayerActivity() {
    ActivityLauncher.startForResult(getActivity(), PlayerActivity.class);
    finish();
  }

  @Override protected void onDestroy() {
    if (content != null) {
      content.clearAnimation();
    }
    super.onDestroy();
  }

  private void startSplashAnimation() {
    // Alpha goes from 0 to 1 over 2000 ms. One reverse repeat takes it back to 0, so
    // onAnimationEnd fires after about 4000 ms. setFillAfter keeps the image at alpha 0 afterward.
    Animation animation = new AlphaAnimation(0, 1);
    animation.setDuration(splashDuration);//设置动画持续时间
    animation.setInterpolator(new LinearInterpolator());
    animation.setRepeatMode(Animation.REVERSE);//动画重复类型
    animation.setRepeatCount(1);//设置重复的次数
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        Log.e("onAnimationStart", animation.toString());
      }

      @Override public void onAnimationEnd(Animation animation) {
        Log.e("onAnimationEnd", animation.toString());
        // configLoaded is checked first; it is only set when the config succeeded before the
        // animation ended.
        if (configLoaded) {
          enterPlayerActivity();
        } else if (configFailed) {
          showRetryButton();
          // Marked done so that a config result arriving later, or a retry, acts right away
          // instead of waiting.
          animationDone = true;
        } else {
          animationDone = true;
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
        Log.e("onAnimationRepeat", animation.toString());
      }
    });

    splash_image.setAnimation(animation);
  }
}
