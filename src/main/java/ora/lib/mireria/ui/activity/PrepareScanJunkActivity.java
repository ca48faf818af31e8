/*
 * Screen shown before a junk scan: it decides whether a scan is needed, then works with the
 * presenter to prepare one and hands the result to ScanJunkActivity. onCreate skips to
 * CleanJunkActivity's no-clean result when both the last junk clean and the last cache clean fall
 * within a remotely configured interval and always-optimize is off. Otherwise it requests
 * permission and may create a banner. startJunkScan asks the presenter to prepare a scan, and
 * onScanPrepared may show an interstitial, deferred until resume if paused. When
 * shouldOpenScanJunk is set, onResume stores the scan result in TempStore and starts
 * ScanJunkActivity.
 */
package ora.lib.mireria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import common.ActivityBase;
import ads.AdType;
import base.activity.BaseStoragePermissionActivity;
import app.mireria.callback.PrepareScanAdCallback;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;
import compat.CompatUtils;
import app.utils.InterstitialUtil;
import junkcontract.PrepareScanJunkContract;
import junkcontract.PrepareScanJunkView;
import io.bidmachine.media3.exoplayer.video.f_2;
import app.analytics.Logger2;
import mvp.RequiresPresenter;
import app.remoteconfig.RemoteConfig;
import app.scan.JunkScanResult;
import app.foreground.TempStore;

import ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PrepareScanJunkPresenter.class)
public class PrepareScanJunkActivity extends BaseStoragePermissionActivity<PrepareScanJunkContract> implements PrepareScanJunkView, ActivityBase {
    public static final Logger2 LOG = new Logger2("PrepareScanJunkActivity");
    public final Handler handler4 = new Handler(Looper.getMainLooper());

    public AdsManager.BannerAdPresenter bannerAd;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;
    /**
     * When true and the activity is not finishing, the next onResume forwards to ScanJunkActivity
     * and closes this screen.
     */
    public boolean shouldOpenScanJunk = false;

    @Override
    public final void startJunkScan() {
        ((PrepareScanJunkContract) presenterDelegate.getPresenter()).prepareScan();
    }

    @Override
    public final void onScanPrepared(JunkScanResult scanResults) {
        // While paused, the follow-up is queued with runOnResumed so it runs only once the
        // activity is in the foreground again.
        if (isPaused) {
            this.runOnResumed(new f_2(3, this, scanResults));
        } else {
            this.getIntent();
            // PrepareScanAdCallback gets the scan results, so it can continue once the
            // interstitial step is done.
            InterstitialUtil.showInterstitialIfReady(this, "I_PreScanJunk", new PrepareScanAdCallback(this, scanResults));
        }

    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_cache_remove;
    }

    @Override
    public final String getInterstitialAdKeyA() {
        // No interstitial keys are used on this screen, so both return null.
        return null;
    }

    @Override
    public final String getInterstitialAdKeyB() {
        return null;
    }

    @Override
    public final void setupAnimation() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prepare_scan_junk);
        TitleBar.Configure configure = ((TitleBar) this.findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_cache_remove);
        TitleBar titlebar = configure.outer;
        titlebar.titleColor = -1;
        titlebar.iconColor = -16777216;
        titlebar.backColor = -16777216;
        configure.setOnBackClickListener(v -> finish());
        configure.apply();
        this.bannerAdContainer = this.findViewById(R.id.v_banner_ad_container);
        this.bannerAdPlaceholder = this.findViewById(R.id.v_banner_ad_placeholder);
        AdsManager adsManager = AdsManager.getInstance();
        AdType adType1 = AdType.Banner;
        if (!adsManager.canShowAd(adType1, "B_JunkScanning")) {
            this.bannerAdContainer.setVisibility(View.INVISIBLE);
            this.bannerAdPlaceholder.setVisibility(View.GONE);
        }

        long time = System.currentTimeMillis();
        // The default of 300000 ms is 5 minutes when no remote value is set.
        long gapTime = RemoteConfig.getInstance().getLong(300000L, "app", "ScanJunkInEntryInterval");
        SharedPreferences cacheSharedPreferences = this.getSharedPreferences("junk_clean", MODE_PRIVATE);

        long lastTime = 0L;
        if (cacheSharedPreferences != null) {
            lastTime = cacheSharedPreferences.getLong("last_clean_junk_time", 0L);
        }

        // A missing last_clean_junk_time reads as 0, so the gap is huge and the scan goes ahead.
        // For example, with a clean 120000 ms ago and the default gap, the cache clean time is
        // checked next.
        if (time - lastTime < gapTime) {
            cacheSharedPreferences = this.getSharedPreferences("junk_clean", MODE_PRIVATE);
            if (time - (cacheSharedPreferences == null ? 0L : cacheSharedPreferences.getLong("last_clean_cache_time", 0L)) < gapTime) {
                SharedPreferences sharedPreferences = this.getSharedPreferences("main", MODE_PRIVATE);
                // Missing "main" prefs count as always-optimize being off.
                if (sharedPreferences == null || !sharedPreferences.getBoolean("always_optimize_enabled", false)) {
                    CleanJunkActivity.startWithoutCleaning(this);
                    // Finishing and returning here skips the permission request and the banner.
                    this.finish();
                    return;
                }
            }
        }

        this.requestPermissionAndStart();
        if (adsManager.canShowAd(adType1, "B_JunkScanning")) {
            this.bannerAd = adsManager.createBannerAdPresenter(this, this.bannerAdContainer, "B_JunkScanning", new AdsManager.BannerAdShowCallback() {
                @Override
                public final void onAdShowed() {
                    bannerAdPlaceholder.setVisibility(View.GONE);
                    bannerAdContainer.setBackgroundColor(CompatUtils.getColor(PrepareScanJunkActivity.this, R.color.banner_ad_placeholder_bg));
                }
            });
        }

    }

    @Override
    public final void onDestroy() {
        this.handler4.removeCallbacksAndMessages(null);
        if (this.bannerAd != null) {
            // The banner is destroyed with the activity so it does not outlive it.
            this.bannerAd.destroy();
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

        // The isFinishing check stops a second launch once this screen is already closing.
        if (this.shouldOpenScanJunk && !this.isFinishing()) {
            JunkScanResult junkScanResult = ((PrepareScanJunkContract) presenterDelegate.getPresenter()).getScanResult();
            Intent intent = new Intent(this, ScanJunkActivity.class);
            // The scan result passes through TempStore under a fixed key instead of the intent.
            TempStore.getInstance().put(junkScanResult, "mireria://junkfinder");
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    public final void onBannerLoaded() {
    }
}
