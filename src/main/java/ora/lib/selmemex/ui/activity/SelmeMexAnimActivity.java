/*
 * Plays a two-second boost animation for the GameApp passed under "start_game_app", and can then
 * show a guarded state with elapsed minutes and a close button. onCreate reads the extra, binds
 * views, sets up a looping Lottie view and starts a ValueAnimator whose listeners are built with
 * this activity. onResume switches to the guarded state when needsRefresh is set, and onNewIntent
 * restarts the boost for a new app. Every finish call goes through the interstitial helper, and
 * stopAnimation and onDestroy release the animators and the task.
 */
package ora.lib.selmemex.ui.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.listeners.AnimationUpdateListener;

import base.activity.BaseFinishActivity;

import app.listeners.ClickListenerD;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;

import selmemex.listeners.LaunchGameAnimatorListener;

import app.selmemex.task.DeleteGamesTask;

import glide.transform.CustomRequestManager;



import app.utils.InterstitialUtil;

import app.analytics.Logger2;

import mvp.BaseView;

import ora.lib.selmemex.model.GameApp;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.SystemUtils;

public class SelmeMexAnimActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 LOG = new Logger2("SelmeMexAnimActivity");
    public GameApp startGameApp;
    /**
     * In this class it is only cleared, in onNewIntent; onResume shows the guarded state while it
     * is true.
     */
    public boolean needsRefresh = false;
    public long startTime;

    public View boostingView;
    public View guardedStateView;

    public TextView minValueTextView;
    public TextView percentageTextView;
    public Button closeButton;

    public DeleteGamesTask task;
    public LottieAnimationView lottieAnimationView;
    public ValueAnimator animator;

    @Override
    public final void finish() {
        // Every finish call, including the back press and the missing-extra case, waits on this
        // callback. Both outcomes call finishActivity, so the activity closes whether or not an ad
        // appears.
        InterstitialUtil.showInterstitialIfReady(this, "I_SelmeMex", new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onShown() {
                finishActivity();
            }

            @Override
            public void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    public final void startBoostingAnimation() {
        boostingView.setVisibility(View.VISIBLE);
        guardedStateView.setVisibility(View.GONE);

        // 隐藏关闭按钮
        closeButton.setVisibility(View.GONE);

        // 创建动画效果
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000); // 动画持续时间2秒
        animator.addUpdateListener(new AnimationUpdateListener(this, 3));

        animator.addListener(new LaunchGameAnimatorListener(this));

        animator.start();
    }

    public final void stopAnimation() {
        if (animator != null) {
            // Listeners come off first because ValueAnimator.cancel still notifies them of cancel
            // and end, which would otherwise run the end listener after a stop.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        // Both fields stay null when onCreate returned early, yet onDestroy still calls this
        // method.
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_assistant_anim);
        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.bg_game_assistant));

        startGameApp = getIntent().getParcelableExtra("start_game_app");
        // Without an app there is nothing to animate, and returning here leaves every view field
        // unbound.
        if (startGameApp == null) {
            finish();
            return;
        }

        minValueTextView = findViewById(R.id.tv_min_value);
        boostingView = findViewById(R.id.v_boosting);
        guardedStateView = findViewById(R.id.v_guarded_state);
        ImageView iconImageView = findViewById(R.id.iv_app);
        percentageTextView = findViewById(R.id.tv_percentage);

        // Glide loads the GameApp itself as the model, keyed by its package name, and rounds the
        // corners with a 20-pixel radius.
        Glide.with(this).load(startGameApp).transform(new RoundedCorners(20)).into(iconImageView);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ClickListenerD(this, 23));

        lottieAnimationView = findViewById(R.id.lottie_animation);
        // Plays the full 0-to-1 range and restarts forever, until stopAnimation cancels it.
        lottieAnimationView.setMinAndMaxProgress(0f, 1f);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.setAnimation("lottie/game_assistant/data.json");
        lottieAnimationView.setImageAssetsFolder("lottie/game_assistant/images");

        startBoostingAnimation();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                stopAnimation();
                finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        stopAnimation();
        if (task != null) {
            task.cancel(true);
            // The listener is cleared so the task keeps no reference to this activity through it.
            task.listener = null;
            task = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field is overwritten even when the new intent carries no app; only a non-null app
        // restarts the boost.
        startGameApp = intent.getParcelableExtra("start_game_app");
        if (startGameApp != null) {
            // Clearing the flag keeps the next onResume from replacing the new boost with the
            // guarded state.
            needsRefresh = false;
            startBoostingAnimation();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            boostingView.setVisibility(View.GONE);
            guardedStateView.setVisibility(View.VISIBLE);

            closeButton.setVisibility(View.VISIBLE);

            // Whole minutes come from integer division: 150000 ms gives 2, and 30000 ms gives 0,
            // which is raised to 1 below, so at least one minute always shows.
            int minValue = (int) ((System.currentTimeMillis() - startTime) / 60000);

            if (minValue < 1) {
                minValue = 1;
            }

            minValueTextView.setText(String.valueOf(minValue));
        }
    }
}
