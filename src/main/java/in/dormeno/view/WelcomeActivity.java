/*
 * Shows a welcome banner for the user passed in the launching intent, sliding it down and back up,
 * then closes itself after three seconds with RESULT_OK. Tapping the change control closes the
 * screen at once with RESULT_CANCELED instead. A single delayed timer drives the automatic close;
 * each exit path disposes it, and onDestroy cancels both the animation and any timer still
 * pending.
 */
package in.dormeno.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.dormeno.DensityUtil;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;
import in.dormeno.model.bean.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_content)
    RelativeLayout relativeLayout;

    private Disposable timerDisposable;
    private AnimationSet slideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Passing true makes the children share this set's linear interpolator. The layout slides
        // in from 50dp above over 0–500 ms and slides out from 2000 ms to 2500 ms.
        slideAnimation = new AnimationSet(true);
        slideAnimation.setInterpolator(new LinearInterpolator());
        TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, -DensityUtil.dip2px(this, 50), 0);
        slideInAnimation.setDuration(500);
        slideInAnimation.setStartOffset(0);
        slideAnimation.addAnimation(slideInAnimation);

        TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(this, 50));
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setStartOffset(2000);
        // Fill-after keeps the banner in its raised end position between 2500 ms and the close at
        // 3000 ms, instead of snapping back.
        slideAnimation.setFillAfter(true);
        slideAnimation.addAnimation(slideOutAnimation);
        relativeLayout.startAnimation(slideAnimation);

        // The "user" extra is required: if it is absent, the cast yields null and the next line
        // throws a NullPointerException.
        User user = (User) getIntent().getSerializableExtra("user");
        Picasso.with(this).load(user.getAvatar()).resize(40,40).placeholder(R.mipmap.icon_user_avatar).into(ivAvatar);
        tvName.setText(getString(R.string.activity_welcome_tips, user.getMobile()));

        // The callback disposes its own handle first, so the isDisposed check in onDestroy skips
        // it after the timer has fired.
        timerDisposable = AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                timerDisposable.dispose();
                setResult(Activity.RESULT_OK);
                closeActivity();
            }
        }, 3, TimeUnit.SECONDS);
    }

    @OnClick(R.id.ll_change)
    public void onChangeClick(View v){
        // Disposing before finishing stops the timer from firing later and replacing
        // RESULT_CANCELED with RESULT_OK.
        timerDisposable.dispose();
        setResult(Activity.RESULT_CANCELED);
        closeActivity();
    }

    public void closeActivity(){
        finish();
        // Zero resource ids turn off the exit transition animation.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        slideAnimation.cancel();
        slideAnimation.reset();
        // The timer is disposed here only if neither close path has disposed it already.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
