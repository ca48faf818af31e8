/*
 * Runs the network speed test screen. Download and upload readings arrive through the
 * view-interface callbacks, and each one is shown as text, plotted on a line chart divided by
 * 1024×1024, and drawn on a gauge. Interim readings move the gauge needle, while final or failed
 * readings reset it. At the end of the upload phase, whether it succeeded or failed, the outcome
 * of both phases is sent to analytics and a delayed action is posted on the main-thread handler.
 * The gauge is bound only in setButtonEnabled(true), so that call must come before any reading,
 * and every exit goes through finish(), which offers an interstitial before closing.
 */
package ora.lib.networkspeed.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.callback.DialogClickHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners.AnimatorUpdateDispatcher;

import androidx.core.util.Pair;

import com.velvotra.core.AdsManager;
import app.license.LicenseUtils;
import app.networkspeed.ui.AdHideCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import common.ActivityBase;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networkspeed.ui.view.GaugeView;
import ora.lib.networkspeed.ui.view.GaugeAnimatorListener;

import app.networkspeed.ui.GaugeListener;
import app.networkspeed.ui.ViewActionRunnable;

import app.mireria.MireRiaView;
import app.mireria.MireRiaPresenterView;
import app.mireria.callback.ActivityClickHandler;
import app.ui.listener.ActionClickListener;
import gauge.SweepEndListener;
import listeners.FadeUpdateListener;
import chart.SpeedChartController;
import app.utils.InterstitialUtil;
import app.support.LicenseChecker;
import app.foreground.LocaleUtils;
import base.activity.BaseFinishActivity;
import mvp.RequiresPresenter;
import network.speed.NetworkSpeedUtils;
import compat.CompatUtils;
import analytics.AnalyticsTracker;
import util.MapBuilder;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends BaseFinishActivity<MireRiaView>
        implements MireRiaPresenterView, ActivityBase {

    /**
     * Main-looper handler for the delayed post-result actions; onDestroy removes all of its
     * pending messages, so none of them runs after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public View lottieContainer;

    public LottieAnimationView lottieAnimation;

    public TextView errorText;

    public View locationContainer;

    public TextView locateInfoText;

    public TextView ipInfoText;

    public AdsManager.NativeAdPresenter2 bannerAd;

    /**
     * Last download reading, final or interim; reportTestResult buckets it even when the download
     * phase failed.
     */
    public long downloadSpeed;

    /**
     * Last upload reading, final or interim, read by reportTestResult in the same way as
     * downloadSpeed.
     */
    public long uploadSpeed;

    public TextView downloadSpeedText;

    public TextView uploadSpeedText;
    public View nativeAdPlaceholder;
    public GaugeView gaugeView;
    public SpeedChartController speedChartPresenter;

    /**
     * Set only by setScannedSize and cleared by hideProgress; reportTestResult turns it into
     * "success" or "failure".
     */
    public boolean downloadSucceeded = false;

    /**
     * Set by setCleanedSize and cleared by showEmpty, and each of them reports straight
     * afterwards.
     */
    public boolean uploadSucceeded = false;

    /** A request code that no result is asked for; the gauge listener reads it. */
    public static int unusedRequestCode;

    /**
     * Joins formatBitrate's pair as "value unit" and shrinks only the unit; for example, if the
     * pair is ("12.5", "Mbps"), the text is "12.5 Mbps" and the span covers indices 5 to 9, the
     * "Mbps" part.
     */
    public static SpannableString formatSpeedText(long speed) {
        Pair<String, String> bitrate = NetworkSpeedUtils.formatBitrate(speed);
        String speedText = String.format("%s %s", bitrate.first, bitrate.second);
        SpannableString spannableString = new SpannableString(speedText);
        // Converts 12 scaled units to pixels with rounding: at a scaledDensity of 2.0, 12 * 2 +
        // 0.5 = 24.5, which the cast turns into 24.
        int unitTextSize = (int) (12 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
        // The span starts one character past the number, so the separating space keeps the full
        // size.
        spannableString.setSpan(new AbsoluteSizeSpan(unitTextSize), bitrate.first.length() + 1, speedText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Treats the download phase as failed: it resets the gauge and clears downloadSucceeded, so a
     * later report says "failure" for download.
     */
    @Override
    public final void hideProgress() {
        gaugeView.reset();
        downloadSucceeded = false;
    }

    /**
     * Interim download reading: it updates the text and chart and moves the gauge in download
     * mode, but leaves the success flag untouched.
     */
    @Override
    public final void setTotalSize(long size) {
        downloadSpeed = size;
        downloadSpeedText.setText(formatSpeedText(downloadSpeed));
        // Chart values are divided by 1024 * 1024, so a reading of 5,242,880 plots as 5.0.
        speedChartPresenter.addDownloadPoint(downloadSpeed / ((float) (1024 * 1024)));
        gaugeView.setSpeed(size, GaugeView.TestType.Download);
    }

    /**
     * Upload failed: the flag must be cleared before reportTestResult runs, or the event would
     * carry a stale "success".
     */
    @Override
    public final void showEmpty() {
        uploadSucceeded = false;
        reportTestResult();
        gaugeView.reset();
        handler.postDelayed(new ViewActionRunnable(this, 0), 1000);
    }

    /**
     * Final upload reading: the flag is set before reporting, the delayed action is posted, and
     * the completion time goes to the "network_speed_test" preferences, the same file the
     * preparation screen writes its entry time to.
     */
    @Override
    public final void setCleanedSize(long size) {
        uploadSucceeded = true;
        uploadSpeed = size;
        speedChartPresenter.addUploadPoint(uploadSpeed / ((float) (1024 * 1024)));
        reportTestResult();
        uploadSpeedText.setText(formatSpeedText(uploadSpeed));
        handler.postDelayed(new ViewActionRunnable(this, 0), 1000);
        gaugeView.reset();
        long lastDataTime = System.currentTimeMillis();
        SharedPreferences preferences = getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("last_network_speed_test_time", lastDataTime);
            editor.apply();
        }
    }

    /**
     * gaugeView is looked up only here, so the reading callbacks, which all dereference it, need
     * this to have run with true first; false closes the screen through the overridden finish().
     */
    @Override
    public final void setButtonEnabled(boolean enabled) {
        if (enabled) {
            gaugeView = findViewById(R.id.gaugeView);
            gaugeView.setListener(new GaugeListener(this));
            // Sweep the dial open to 270 degrees, then run the 0-255 fade at half the duration
            ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0F, 270.0F);
            ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, 255);
            sweepAnimator.setDuration(gaugeView.animationDuration).addUpdateListener(new AnimatorUpdateDispatcher(gaugeView, 6));
            // The fade animator is handed to the sweep's end listener instead of being started
            // here, so sweepAnimator is the only animator started directly.
            sweepAnimator.addListener(new SweepEndListener(gaugeView, fadeAnimator));
            fadeAnimator.setDuration(gaugeView.animationDuration / 2).addUpdateListener(new FadeUpdateListener(gaugeView, 4));
            fadeAnimator.addListener(new GaugeAnimatorListener(gaugeView));
            sweepAnimator.start();
        } else {
            finish();
        }
    }

    /**
     * Fallback when no location is available: both the location text and the IP text get the
     * unknown string, and the row is still made visible.
     */
    @Override
    public final void showCleanDialog() {
        locateInfoText.setText(getString(R.string.text_unknown));
        ipInfoText.setText(getString(R.string.text_unknown));
        locationContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test);

        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.e(getString(R.string.title_network_speed_test));
        configure.f(new ActionClickListener(this, 2));
        configure.a();

        errorText = findViewById(R.id.error_text);
        lottieContainer = findViewById(R.id.lottie_container);
        lottieAnimation = (LottieAnimationView) findViewById(R.id.lottie_animation);

        downloadSpeedText = findViewById(R.id.tv_download_speed);
        uploadSpeedText = findViewById(R.id.tv_upload_speed);
        locationContainer = findViewById(R.id.ll_location);
        locateInfoText = findViewById(R.id.tv_locate_info);
        ipInfoText = findViewById(R.id.tv_ip_info);
        nativeAdPlaceholder = findViewById(R.id.rl_native_ad_placeholder_2);

        // A pro licence hides the ad container and its divider; otherwise both are shown.
        if (LicenseChecker.isProLicense()) {
            findViewById(R.id.mwll_ad_container).setVisibility(View.GONE);
            findViewById(R.id.v_divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mwll_ad_container).setVisibility(View.VISIBLE);
            findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
        }

        LineChart chart = findViewById(R.id.SpeedChart);
        speedChartPresenter = new SpeedChartController(this, chart);

        lottieContainer.setOnClickListener(new ActivityClickHandler(this, 6));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NetworkSpeedTestMainActivity activity = NetworkSpeedTestMainActivity.this;
                // While the presenter reports a scan in progress, back opens a confirmation dialog
                // instead of closing.
                if (((MireRiaView) activity.presenterDelegate.getPresenter()).isScanning()) {
                    // When scanning, don't just exit this activity immediately.
                    // Instead show a dialog to confirm that first.
                    new ExitConfirmDialog().F(activity, "ConfirmExitSpeedTestDialogFragment");
                } else {
                    // This is the overridden finish() below, so even a plain back exit offers the
                    // interstitial first.
                    activity.finish();
                }
            }
        });

        // Start scanning only the very first time on activity creation.
        if (savedInstanceState == null) {
            ((MireRiaView) presenterDelegate.getPresenter()).startScan();
            AnalyticsTracker.getInstance().trackEvent("ACT_NetworkSpeedTestStart", null);
        }

        if (bannerAd == null) {
            // Once loaded, the ad takes the placeholder's place in the ad container; AdHideCallback
            // hides the container when the ad can't be shown.
            bannerAd = AdsManager.getInstance().createNativeAdPresenter(() -> {
                ViewGroup adContainer = findViewById(R.id.mwll_ad_container);
                // The load callback can fire after onDestroy has nulled bannerAd or while the
                // activity is finishing; in those cases it returns without attaching the ad.
                if (bannerAd == null || isFinishing()) {
                    return;
                }
                nativeAdPlaceholder.setVisibility(View.GONE);
                bannerAd.attachToView(adContainer, LicenseUtils.getNativeAdLayout(), "N_NetworkSpeedTest", new AdHideCallback(this, adContainer));
            });
        }
    }

    /**
     * Destroys and nulls the ad first, so a late load callback takes the early return above, then
     * drops the handler's pending posts, so no delayed ViewActionRunnable runs on a destroyed
     * activity.
     */
    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        lottieAnimation.cancelAnimation();

        ((MireRiaView) presenterDelegate.getPresenter()).showResult();

        super.onDestroy();
    }

    /**
     * Defers the real close to finishActivity, which is called whether the interstitial is shown
     * or fails, so every exit path ends there.
     */
    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_NetworkSpeedTest",
                new InterstitialUtil.InterstitialCallback() {
                    @Override
                    public final void onShown() {
                        NetworkSpeedTestMainActivity.this.finishActivity();
                    }

                    @Override
                    public final void onFailed(Activity activity) {
                        NetworkSpeedTestMainActivity.this.finishActivity();
                    }
                });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Does the same as showCleaned: it hides the error text and resets the gauge.
     */
    @Override
    public final void hideCleanDialog() {
        errorText.setVisibility(View.GONE);
        gaugeView.reset();
    }

    @Override
    public final void showCleaned() {
        errorText.setVisibility(View.GONE);
        gaugeView.reset();
    }

    /**
     * Confirmation shown from the back callback while a scan runs, under the tag
     * "ConfirmExitSpeedTestDialogFragment".
     */
    public static class ExitConfirmDialog extends com.welvelix.common.ui.dialog.c.c_2<NetworkSpeedTestMainActivity> {
        public static final int DEFAULT = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.g(R.string.dialog_title_exit_network_speed_test);
            builder.c(R.string.dialog_msg_exit_network_speed_test);
            builder.e(R.string.th_continue, null, true);
            builder.d(R.string.exit, new DialogClickHandler(this, 5));
            return builder.a();
        }

        /**
         * Recolours the negative button gray after super.onStart; any NullPointerException,
         * including requireNonNull on a missing dialog, is swallowed, so only the colour change is
         * skipped.
         */
        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                try {
                    Dialog dialog = getDialog();
                    Objects.requireNonNull(dialog);
                    Button negativeButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(CompatUtils.getColor(context, R.color.th_text_gray));
                } catch (NullPointerException e) {
                    // Ignored
                }
            }
        }
    }

    /**
     * Sends one "network_speed_test_done" event with each phase's status and bucketed speed; after
     * a failed phase the speed is whatever interim reading was stored last.
     */
    public final void reportTestResult() {
        String downloadStatus = downloadSucceeded ? "success" : "failure";
        String uploadStatus = uploadSucceeded ? "success" : "failure";

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap map = MapBuilder.of(
                "speed_test_status_download", downloadStatus,
                "speed_test_status_upload", uploadStatus);
        map.put("speed_test_download", NetworkSpeedUtils.formatSpeedRange(downloadSpeed));
        map.put("speed_test_upload", NetworkSpeedUtils.formatSpeedRange(uploadSpeed));
        tracker.trackEvent("network_speed_test_done", map);
    }

    /**
     * Final download reading: it marks download as succeeded, shows and plots the value, and
     * resets the gauge, unlike the interim setTotalSize, which moves it.
     */
    @Override
    public final void setScannedSize(long size) {
        downloadSucceeded = true;
        downloadSpeed = size;
        downloadSpeedText.setText(formatSpeedText(downloadSpeed));
        speedChartPresenter.addDownloadPoint(downloadSpeed / (1024f * 1024f));
        gaugeView.reset();
    }

    /**
     * Interim upload reading: it updates the text and chart and moves the gauge in upload mode
     * without touching uploadSucceeded.
     */
    @Override
    public final void showProgress(long size) {
        uploadSpeed = size;
        uploadSpeedText.setText(formatSpeedText(uploadSpeed));
        speedChartPresenter.addUploadPoint(uploadSpeed / (1024f * 1024f));
        gaugeView.setSpeed(size, GaugeView.TestType.Upload);
    }

    /**
     * Treats code as a country code in the app's language; for example, "DE" displays as "Germany"
     * under an English default locale, and message becomes the IP text.
     */
    @Override
    public final void showMessage(String message, String code) {
        Locale locale = new Locale(LocaleUtils.getLocale().getLanguage(), code);
        String countryName = locale.getDisplayCountry();
        locateInfoText.setText(countryName);
        ipInfoText.setText(message);
        locationContainer.setVisibility(View.VISIBLE);
    }
}
