/*
 * Drives the virus-definitions update screen for a presenter that reports back through the view
 * callbacks. onCreate binds the views and asks the presenter to start, after which
 * showUpdatingState records the start time and loops a scan animation. The presenter then lands on
 * one of three outcomes. No update needed is shown only after at least two seconds have passed.
 * Failure offers a retry button. A four-second progress run ends in a completion layout showing
 * the stored pattern version. Each of these callbacks sets a white status bar, and finish always
 * tries an interstitial before handing off to finishActivity.
 */
package ora.lib.antivirus.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import animlisteners.ValueUpdateListener;

import base.activity.BaseInterstitialActivity;

import app.callback.RunnableActionDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import phone.clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import contract.PatternUpdatePresenter;
import app.antivirus.ui.PatternUpdateView;

import app.utils.InterstitialUtil;

import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.AnimationUpdateListener;
import app.listeners.ClickDispatcher;
import listeners.FloatUpdateListener;
import app.listeners.AnimatorUpdateDispatcher;
import listeners.ViewClickHandler;

import mvp.RequiresPresenter;

import ora.lib.antivirus.ui.presenter.VirusPatternUpdatePresenter;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import common.ActivityBase;

@RequiresPresenter(VirusPatternUpdatePresenter.class)
public class VirusPatternUpdateActivity extends BaseInterstitialActivity<PatternUpdatePresenter>
        implements PatternUpdateView, ActivityBase {
    public static final int DEFAULT_CODE = 0;

    /**
     * Carries the delayed no-update step, which onDestroy clears.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the updating state is shown and read by onNoNeedUpdate to enforce the minimum
     * display time. If that state was never shown it stays 0, so the elapsed time is huge and the
     * wait drops to zero.
     */
    public long updateStartTime;

    public LottieAnimationView lottieAnimationView;

    /**
     * Moved up together with the action button when an outcome layout appears.
     */
    public View textArea;
    public ImageView okImageView;
    public ImageView failedImageView;
    public TextView statusText;
    public TextView percentTextView;
    public TextView detailsText;
    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(phone.clean.master.battery.antivirus.ora.R.layout.activity_virus_pattern_update);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(phone.clean.master.battery.antivirus.ora.R.string.title_virus_definitions_update);

        configure.setBackButtonListener(new ActivityClickListener(this, 15));
        configure.apply();

        lottieAnimationView = findViewById(phone.clean.master.battery.antivirus.ora.R.id.lottie_animation);

        okImageView = findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_ok);
        statusText = findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_status);
        percentTextView = findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_percent);
        detailsText = findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_details);
        actionButton = findViewById(phone.clean.master.battery.antivirus.ora.R.id.btn_action);
        failedImageView = findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_image_failed);
        textArea = findViewById(phone.clean.master.battery.antivirus.ora.R.id.v_text_area);

        // The views must be bound before this call, because the presenter reports back through
        // view callbacks that use them.
        PatternUpdatePresenter presenter = (PatternUpdatePresenter) presenterHolder.getPresenter();
        presenter.startUpdate();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showUpdatingState() {
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.white));

        updateStartTime = System.currentTimeMillis();

        failedImageView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.updating);
        // Clears any details text shown earlier.
        detailsText.setText(null);

        lottieAnimationView.setAnimation(phone.clean.master.battery.antivirus.ora.R.raw.lottie_virus_pattern_scan);
        // Loops until a later state stops or replaces the animation.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }

    @Override
    public final void onNoNeedUpdate() {
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.white));

        long passedTime = System.currentTimeMillis() - updateStartTime;

        // Keep the updating animation on screen for at least two seconds
        if (passedTime >= 2000) {

            showNoNeedUpdateState();

        } else {

            // For example, 500 ms elapsed leaves a 1,500 ms delay before the no-update layout is
            // shown.
            mainHandler.postDelayed(new RunnableActionDispatcher(this, 27), 2000 - passedTime);
        }
    }

    @Override
    public final void showUpdateFailedState() {
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.white));

        failedImageView.setVisibility(View.VISIBLE);
        lottieAnimationView.setVisibility(View.GONE);

        statusText.setText(phone.clean.master.battery.antivirus.ora.R.string.text_pattern_update_failed_title);
        detailsText.setText(phone.clean.master.battery.antivirus.ora.R.string.text_pattern_update_failed_details);

        actionButton.setText(phone.clean.master.battery.antivirus.ora.R.string.retry);
        actionButton.setVisibility(View.VISIBLE);
        // In this state the action button becomes a retry control.
        actionButton.setOnClickListener(new ViewClickHandler(this, 10));
    }

    @Override
    public final void startUpdateProgress() {
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.white));

        // The OK button is wired up now but only becomes visible when the progress run ends.
        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new ClickDispatcher(this, 16));

        detailsText.setText(phone.clean.master.battery.antivirus.ora.R.string.text_update_virus_definitions);

        // Counts from 0 to 100 over 4,000 ms with ease-in-out, passing each frame to the update
        // listener.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(new AnimationUpdateListener(this, 3));
        progressAnimator.setDuration(4000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The completion layout is built only when the progress animation ends.
        progressAnimator.addListener(new OkAnimationListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);

                actionButton.setVisibility(View.VISIBLE);

                statusText.setText(phone.clean.master.battery.antivirus.ora.R.string.text_update_complete);

                SharedPreferences preferences = getSharedPreferences("virus_scan", 0);
                // The version defaults to "0" when nothing is stored or no preferences object is
                // returned.
                String versionName = preferences != null
                        ? preferences.getString("pattern_version_name", "0")
                        : "0";
                // Html.fromHtml lets the version string resource carry markup around the inserted
                // version name.
                detailsText.setText(Html.fromHtml(getString(phone.clean.master.battery.antivirus.ora.R.string.text_pattern_version, versionName)));

                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                // Inside this anonymous listener, this is the listener object, whose activity
                // field points back at the screen. The last animator below passes the activity
                // explicitly instead.
                animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 5));
                animator.setDuration(700);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                okImageView.setVisibility(View.VISIBLE);
                animator.start();

                // The text slides up 30 dp. The button starts 30 dp below its resting place and
                // ends 50 dp above it, so it travels 80 dp in the same second.
                ObjectAnimator textObjectAnimator = ObjectAnimator.ofFloat(textArea, View.TRANSLATION_Y, 0, -DimensionUtils.dpToPx(30));
                textObjectAnimator.setDuration(1000);
                textObjectAnimator.setInterpolator(new LinearInterpolator());
                textObjectAnimator.start();

                ObjectAnimator buttonObjectAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, DimensionUtils.dpToPx(30), -DimensionUtils.dpToPx(50));
                buttonObjectAnimator.setDuration(1000);
                buttonObjectAnimator.setInterpolator(new LinearInterpolator());
                buttonObjectAnimator.start();

                ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                progressAnimator.addUpdateListener(new ValueUpdateListener(VirusPatternUpdateActivity.this, 2));
                progressAnimator.setDuration(1000);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();
            }
        });
        progressAnimator.start();
    }

    @Override
    public final void finish() {
        // Every finish goes through an interstitial attempt first, and finishActivity is called
        // from both the shown and the failed callback.
        InterstitialUtil.showInterstitialIfReady(this, "I_VirusPatternUpdate", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    /**
     * Reached from onNoNeedUpdate once the minimum wait is over. Setting the repeat count to 0
     * before loading the new animation makes it play once instead of looping like the scan
     * animation.
     */
    public final void showNoNeedUpdateState() {

        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.setVisibility(View.VISIBLE);

        statusText.setText(phone.clean.master.battery.antivirus.ora.R.string.text_no_need_update_pattern);

        SharedPreferences preferences = getSharedPreferences("virus_scan", 0);
        String versionName = preferences != null
                ? preferences.getString("pattern_version_name", "0")
                : "0";
        detailsText.setText(Html.fromHtml(getString(phone.clean.master.battery.antivirus.ora.R.string.text_pattern_version, versionName)));

        lottieAnimationView.setAnimation(phone.clean.master.battery.antivirus.ora.R.raw.lottie_virus_pattern_no_need_update);
        lottieAnimationView.playAnimation();

        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new ActionClickListener(this, 15));
        actionButton.setVisibility(View.VISIBLE);

        // Here the text and the button both rise 30 dp from their resting places, unlike the
        // completion layout, where the button starts 30 dp lower.
        ObjectAnimator textObjectAnimator = ObjectAnimator.ofFloat(textArea, View.TRANSLATION_Y, 0, -DimensionUtils.dpToPxWithContext(this, 30));
        textObjectAnimator.setDuration(1000);
        textObjectAnimator.setInterpolator(new LinearInterpolator());
        textObjectAnimator.start();

        ObjectAnimator buttonObjectAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, 0, -DimensionUtils.dpToPxWithContext(this, 30));
        buttonObjectAnimator.setDuration(1000);
        buttonObjectAnimator.setInterpolator(new LinearInterpolator());
        buttonObjectAnimator.start();

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.addUpdateListener(new FloatUpdateListener(this, 2));
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    public final void loadBannerAd() {

    }

    public final String getScanTrackingId() {
        return null;
    }

    public final String getResultTrackingId() {
        return null;
    }

    @Override
    public final void onDestroy() {
        // Clears the delayed no-update step so it cannot touch views after the activity is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    // The interstitial base class asks for these under its own names.
    @Override
    public final String getAdPlacementName() {
        // Both placement names come out null, because the two tracking-id methods return null.
        return getResultTrackingId();
    }

    @Override
    public final String getInterstitialPlacementName() {
        return getScanTrackingId();
    }

    @Override
    public final void onTaskResultAfterAd() {
        loadBannerAd();
    }

    /** Ends the update progress; the OK icon's scale frames reach this screen through it. */
    public abstract class OkAnimationListener extends AnimatorListenerAdapter {
        /**
         * Captures the outer activity so that code inside a listener subclass can reach it while
         * this refers to the listener.
         */
        public final VirusPatternUpdateActivity activity = VirusPatternUpdateActivity.this;
    }
}
