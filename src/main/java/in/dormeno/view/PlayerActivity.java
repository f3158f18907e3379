/*
 * Moves the user through login or welcome and then into the game page. initData picks the first
 * screen from the stored game_token. onActivityResult loads the game on any RESULT_OK and
 * otherwise reopens login or closes. loadGame appends the token to the Config's login source. The
 * UI client then hides the splash and loading views once the page finishes, or shows a retry
 * button when it does not.
 */
package in.dormeno.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import in.dormeno.base.BaseActivity;
import in.dormeno.base.internal.ExitIntent;
import in.dormeno.base.net.callback.UserCallback;
import in.dormeno.common.util.ActivityLauncher;
import in.dormeno.common.util.Logger;
import in.dormeno.game.R;
import in.dormeno.model.SessionManager;
import in.dormeno.model.bean.User;
import in.dormeno.model.prefs.PreferenceStore;
import in.dormeno.net.api.RequestManager;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * Hosts the game page. Without a saved game token it asks LoginActivity for one; with one it
 * loads the user and greets them in WelcomeActivity first. Back closes every screen of the app.
 */
public class PlayerActivity extends BaseActivity {
  /**
   * ActivityLauncher.startForResult always uses request code 1.
   */
  private static final int REQUEST_LOGIN = 1;
  /**
   * Differs from REQUEST_LOGIN so that onActivityResult can tell a welcome result from a login
   * result.
   */
  private static final int REQUEST_WELCOME = 2;

  @BindView(R.id.walkview)
  XCrossWalk walkview;
  @BindView(R.id.splash_image)
  ImageView splashImage;
  @BindView(R.id.rl_loading)
  RelativeLayout rlLoading;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player);
    walkview.setUIClient(new XWalkUIClient(walkview) {
      @Override public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
        Logger.logWarnForTag(className, "page " + url + ":" + status);
        // Any status other than FINISHED, such as a failed or cancelled load, leaves the loading
        // layout up and shows the retry button.
        if (status == LoadStatus.FINISHED) {
          splashImage.setVisibility(View.GONE);
          rlLoading.setVisibility(View.GONE);
        } else {
          // The retry button is looked up inside rlLoading, so it is visible only while the
          // loading layout is.
          rlLoading.findViewById(R.id.bt_retry).setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // A missing token reads as "", so an absent token and an empty one both lead to login.
    if (TextUtils.isEmpty(getGameToken())) {
      ActivityLauncher.startForResult(getActivity(), LoginActivity.class);
    } else {
      // Tagged with this screen, so the request can be cancelled through the queue by that tag.
      RequestManager.getInstance().fetchUser(self, new UserCallback() {
        @Override public void onUserLoaded(User user) {
          Bundle extras = new Bundle();
          // putSerializable compiles only because User is Serializable; WelcomeActivity reads it
          // back under the key "user".
          extras.putSerializable("user", user);
          ActivityLauncher.startForResultWithExtras(getActivity(), WelcomeActivity.class, extras, REQUEST_WELCOME);
        }

        @Override public void onFailure(int code, String msg) {
          Logger.logWarnForTag(className, "load user fail:" + code + " msg:" + msg);
          // Any failure to load the profile falls back to a fresh login instead of showing the
          // game.
          ActivityLauncher.startForResult(getActivity(), LoginActivity.class);
        }
      });
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_OK is checked before the request code, so a success from either the login or the
    // welcome screen loads the game.
    if (resultCode == RESULT_OK) {
      loadGame();
    } else if (requestCode == REQUEST_WELCOME) {
      // "change" on the welcome screen asks for another account.
      ActivityLauncher.startForResult(getActivity(), LoginActivity.class);
    } else if (requestCode == REQUEST_LOGIN) {
      // Leaving login without success closes this screen. Non-OK results with any other request
      // code are ignored.
      finish();
    }
  }

  public void onRetryClick() {
    // Hidden before reloading, so it reappears only if this load fails too.
    rlLoading.findViewById(R.id.bt_retry).setVisibility(View.GONE);
    loadGame();
  }

  /**
   * The splash image and loading layout stay up until the page has loaded.
   */
  private void loadGame() {
    splashImage.setVisibility(View.VISIBLE);
    rlLoading.setVisibility(View.VISIBLE);
    String url = Uri.parse(SessionManager.getInstance().getConfig().getLoginSrc()).buildUpon()
        .appendQueryParameter("token", getGameToken()).build().toString();
    walkview.load(url, null);
  }

  private String getGameToken() {
    // The default "" means an unset token is treated as empty.
    return PreferenceStore.getInstance().getString("game_token", "");
  }

  /**
   * super.onBackPressed is not called, so this screen closes only through the exit broadcast.
   */
  @Override public void onBackPressed() {
    // Every started screen of the app finishes on this broadcast, this one included.
    LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(new ExitIntent());
  }
}
