/*
 * Runs the junk-cleaning screen. It either cleans the items handed over by startWithSelectedItems
 * or, when opened by startWithoutCleaning, goes straight to a "cache removed" result. The
 * presenter does the cleaning and calls back startJunkCleaningAnimation and showCleanJunkComplete.
 * The latter records the cleaned size and calls updateCleanResult, which saves the clean time,
 * sets the result text and cleanResultInfo, and starts the check animation. When that animation
 * ends, TaskCompleteListener shows the OK icon and then, 500 ms later, the interstitial result
 * page; every delayed step goes through handler3, which onDestroy clears.
 */
package ora.lib.mireria.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ActivityBase;
import ads.AdType;
import analytics.AnalyticsTracker;
import base.activity.BaseInterstitialActivity;
import app.mireria.callback.CleanJunkCallback;
import com.velvotra.core.AdsManager;
import compat.CompatUtils;
import app.virusscan.AntivirusComponent;
import junkcontract.CleanJunkContract;
import junkcontract.CleanJunkView;
import app.analytics.Logger2;
import app.junk.model2.CleanJunkParams;
import mvp.RequiresPresenter;
import app.notification3.NotificationManagerHelper;
import ora.lib.common.ui.view.MaskingView;
import ora.lib.mireria.ui.presenter.CleanJunkPresenter;
import ora.lib.mireria.ui.view.JunkCleaningView;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ads.AdPlacementHelper;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;
import app.foreground.TempStore;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(CleanJunkPresenter.class)
public class CleanJunkActivity extends BaseInterstitialActivity<CleanJunkContract> implements CleanJunkView, ActivityBase {
    public static final Logger2 LOG8 = new Logger2("CleanJunkActivity");
    /**
     * Main-looper handler for the delayed result and interstitial steps; removing its callbacks in
     * onDestroy stops them from running on a destroyed activity.
     */
    public final Handler handler3 = new Handler(Looper.getMainLooper());
    public JunkCleaningView junkCleaningView;
    public RelativeLayout mainLayout;
    public TaskCompleteAnimView taskCompleteAnimView;
    public ImageView okImageView;
    public TextView resultTextView;
    public AdsManager.BannerAdPresenter bannerAd;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;
    public final AdPlacementHelper trackingHelper = new AdPlacementHelper("N_TR_MireRia");
    /**
     * Bytes cleaned as reported by the presenter; a positive value selects the size-based result
     * text.
     */
    public long junkCleanedSize = 0L;
    /**
     * When true, showCleanJunkComplete shows the result at once; otherwise it waits 200 ms first.
     */
    public boolean isAnimCompleted = false;
    /**
     * Title and message for the result page. updateCleanResult sets it before starting the check
     * animation, and the interstitial reads it after that animation ends.
     */
    public AntivirusComponent cleanResultInfo;
    public final TaskCompleteAnimView.TaskCompleteListener taskCompleteListener = new TaskCompleteListener();

    /** Told when the check animation ends; the result page then follows. */
    public final class TaskCompleteListener implements TaskCompleteAnimView.TaskCompleteListener {
        public final CleanJunkActivity activity = CleanJunkActivity.this;

        @Override
        public final void onAnimationComplete(TaskCompleteAnimView view) {
            // The finished animation view is hidden and replaced by the static OK icon. The 500 ms
            // post keeps the icon on screen before the result page, using the same call as
            // setupAnimation.
            view.setVisibility(View.INVISIBLE);
            okImageView.setVisibility(View.VISIBLE);
            handler3.postDelayed(() -> showInterstitialFragment(1, R.id.main, cleanResultInfo, trackingHelper, okImageView, 500), 500L);
        }
    }

    /**
     * The flag makes onCreate skip cleaning and show the "cache removed" result; both launchers
     * turn off the transition animation.
     */
    public static void startWithoutCleaning(Activity activity) {
        Intent intent = new Intent(activity, CleanJunkActivity.class);
        intent.putExtra("no_need_to_clean_junk", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The params travel through TempStore under a key that onCreate reads back, while the two
     * sizes travel as extras. Note that folderSize is sent under app_cache_cleaned and read back
     * into folderSize.
     */
    public static void startWithSelectedItems(Activity activity, CleanJunkParams junkParams, long appCacheSize, long folderSize) {
        Intent intent = new Intent(activity, CleanJunkActivity.class);
        TempStore.getInstance().put(junkParams, "junk_clean://selected_junk_items");
        intent.putExtra("app_cache_to_clean", appCacheSize);
        intent.putExtra("app_cache_cleaned", folderSize);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void startJunkCleaningAnimation() {
        JunkCleaningView view = this.junkCleaningView;
        // Posting defers the start to the view's message queue, so it runs after the presenter
        // callback returns instead of inside it.
        view.post(() -> view.startCleaningAnimation());
    }

    @Override
    public final void showCleanJunkComplete(long l) {
        String msg = "==> showCleanJunkComplete, junkCleaned: " + l + " bytes";
        LOG8.debug(msg);
        // Stored before the result is built, because updateCleanResult reads this field rather
        // than taking the size as a parameter.
        this.junkCleanedSize = l;
        if (this.isAnimCompleted) {
            updateCleanResult(false);
        } else {
            this.handler3.postDelayed(() -> updateCleanResult(false), 200L);
        }

        // Tracked once per completed clean, whether the result appears now or after the delay.
        AnalyticsTracker.getInstance().trackEvent("clean_junk", null);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getInterstitialAdKeyA() {
        return "I_TRA_MireRia";
    }

    @Override
    public final String getInterstitialAdKeyB() {
        return "I_TRB_MireRia";
    }

    @Override
    public final void setupAnimation() {
        this.showInterstitialFragment(1, R.id.main, this.cleanResultInfo, this.trackingHelper, this.okImageView, 500);
    }

    /**
     * Picks one of three result texts. noNeedToClean hides the cleaning view and shows the generic
     * removed text. A positive junkCleanedSize shows the formatted size, and zero or a negative
     * size also falls back to the generic text. Each branch sets cleanResultInfo for the page
     * shown after the animation.
     */
    public final void updateCleanResult(boolean noNeedToClean) {
        SystemUtils.setLightStatusBar(this.getWindow(), false);
        int color = CompatUtils.getColor(this, R.color.colorPrimary);
        SystemUtils.setStatusBarColor(this.getWindow(), color);
        long time = System.currentTimeMillis();
        String prefName = "junk_clean";
        SharedPreferences sharedPreferences = getSharedPreferences(prefName, MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }

        if (editor != null) {
            // PrepareScanJunkActivity reads last_clean_junk_time from the same junk_clean prefs to
            // skip a new scan within its interval. apply writes in the background.
            editor.putLong("last_clean_junk_time", time);
            editor.apply();
        }

        String cacheRemove;
        String cacheRemoveSize;
        if (noNeedToClean) {
            junkCleaningView.setVisibility(View.GONE);
            resultTextView.setText(R.string.text_cache_is_removed);
            resultTextView.setVisibility(View.VISIBLE);
            prefName = this.getString(R.string.title_cache_remove);
            cacheRemove = this.getString(R.string.text_cache_is_removed);
            this.cleanResultInfo = new AntivirusComponent(prefName, cacheRemove);
        } else if (junkCleanedSize > 0L) {
            String formatterFileSize = StringUtils.formatSize(1, this.junkCleanedSize);
            cacheRemoveSize = this.getString(R.string.text_cache_removed_size, formatterFileSize);
            resultTextView.setText(cacheRemoveSize);
            resultTextView.setVisibility(View.VISIBLE);
            cacheRemove = this.getString(R.string.title_cache_remove);
            this.cleanResultInfo = new AntivirusComponent(cacheRemove, cacheRemoveSize);
        } else {
            resultTextView.setText(R.string.text_cache_is_removed);
            resultTextView.setVisibility(View.VISIBLE);
            prefName = this.getString(R.string.title_cache_remove);
            cacheRemove = this.getString(R.string.text_cache_is_removed);
            this.cleanResultInfo = new AntivirusComponent(prefName, cacheRemove);
        }

        // Starting this animation eventually calls TaskCompleteListener, which moves on to the
        // result page.
        this.taskCompleteAnimView.setVisibility(View.VISIBLE);
        this.taskCompleteAnimView.startAnimation();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_clean_junk);
        this.junkCleaningView = this.findViewById(R.id.junk_cleaning);
        this.mainLayout = this.findViewById(R.id.main);
        this.taskCompleteAnimView = this.findViewById(R.id.task_complete_anim_view);
        this.okImageView = this.findViewById(R.id.iv_ok);
        this.resultTextView = this.findViewById(R.id.tv_clean_result);
        TaskCompleteAnimView view1 = this.taskCompleteAnimView;
        // The listener is attached before any path can call updateCleanResult, so the end of the
        // check animation is always received.
        if (view1 != null) {
            view1.setTaskCompleteAnimViewListener(this.taskCompleteListener);
        }

        JunkCleaningView view2 = this.junkCleaningView;
        MaskingView maskingView = this.findViewById(R.id.masking_view);
        CleanJunkCallback callback = new CleanJunkCallback(this);
        // The masking view drives the cleaning view through its listener, and cleaning events go
        // to a CleanJunkCallback bound to this activity.
        view2.maskingView = maskingView;
        maskingView.setCallback(view2.maskingListener);
        view2.listener = callback;
        bannerAdContainer = this.findViewById(R.id.v_banner_ad_container);
        bannerAdPlaceholder = this.findViewById(R.id.v_banner_ad_placeholder);
        AdsManager adsManager = AdsManager.getInstance();
        AdType adType = AdType.Banner;
        // When banners are not allowed, the container keeps its space (INVISIBLE) and the
        // placeholder is removed.
        if (!adsManager.canShowAd(adType, "B_JunkCleaning")) {
            bannerAdContainer.setVisibility(View.INVISIBLE);
            bannerAdPlaceholder.setVisibility(View.GONE);
        }

        // Runs only on a fresh start. On recreation, neither cleaning nor the result is started
        // again, so the TempStore entry is not read a second time.
        if (savedInstanceState == null) {
            if (this.getIntent().getBooleanExtra("no_need_to_clean_junk", false)) {
                this.mainLayout.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
                this.bannerAdContainer.setVisibility(View.INVISIBLE);
                this.updateCleanResult(true);
            } else {
                // Read back with the same key startWithSelectedItems used.
                CleanJunkParams junkParams = (CleanJunkParams)TempStore.getInstance().take("junk_clean://selected_junk_items");
                this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                // Missing extras default to 0.
                long appCacheSize = getIntent().getLongExtra("app_cache_to_clean", 0L);
                long folderSize = getIntent().getLongExtra("app_cache_cleaned", 0L);
                ((CleanJunkContract) presenterDelegate.getPresenter()).startCleaning(junkParams, appCacheSize, folderSize);
                if (adsManager.canShowAd(adType, "B_JunkCleaning")) {
                    // The banner is created only on the cleaning path. Once an ad shows, the
                    // placeholder is removed and the container gets the placeholder background
                    // color.
                    bannerAd = adsManager.createBannerAdPresenter(this, this.bannerAdContainer, "B_JunkCleaning", new AdsManager.BannerAdShowCallback() {
                        @Override
                        public final void onAdShowed() {
                            bannerAdPlaceholder.setVisibility(View.GONE);
                            bannerAdContainer.setBackgroundColor(CompatUtils.getColor(CleanJunkActivity.this, R.color.banner_ad_placeholder_bg));
                        }
                    });
                }
            }
        }

        // Runs on every creation, including recreation.
        NotificationManagerHelper.getInstance(this).cancelNotification(180813);
    }

    @Override
    public final void onDestroy() {
        this.handler3.removeCallbacksAndMessages(null);
        if (this.bannerAd != null) {
            // Nulling the field makes later onPause and onResume skip the banner.
            this.bannerAd.destroy();
            this.bannerAd = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }

    }

}
