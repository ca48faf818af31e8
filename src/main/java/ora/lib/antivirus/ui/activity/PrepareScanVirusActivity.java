/*
 * Decides whether the virus scan can start. It redirects to the antivirus main screen when threats
 * were cleaned recently, or to the agreement screen when consent is required and missing.
 * Otherwise it secures storage access and then starts the preparing animation. On Android 11 and
 * up access means all-files access, whose result returns through onActivityResult under request
 * code 1433; older versions use runtime storage permissions. startScanAnimation posts the
 * animation and a follow-up action 8 seconds later on mainHandler, which onDestroy clears, while a
 * banner ad is paused, resumed and destroyed along with the activity.
 */
package ora.lib.antivirus.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdType;

import app.callback.RunnableActionDispatcher;

import com.velvotra.core.AdsManager;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import app.remoteconfig.RemoteConfig;

import io.bidmachine.ads.networks.mraid.PermissionResultHandler;

import permissionutil.ActivityLauncher;

import app.listeners.ActionClickListener;

import app.analytics.Logger2;

import ora.lib.common.ui.view.ScanAnimationView;

import permission.PermissionRequester;

import phone.clean.master.battery.antivirus.ora.R;

import scananimation.ScanAnimationStarter;

import app.support.FeatureSwitches;
import app.support.LicenseChecker;

public class PrepareScanVirusActivity extends base.activity.BaseFinishActivity<mvp.BaseView> {
    public static final Logger2 logger = new Logger2("PrepareScanVirusActivity");

    /**
     * Both storage permissions are checked and requested together on versions below Android 11.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PermissionRequester permissionManager;
    public ScanAnimationView scanAnimationView;
    /**
     * Read in onResume; when set, coming back to this screen opens the engine-ready screen and
     * finishes this one.
     */
    public boolean isEngineReadyPending = false;
    /** Set when the scan goes on without the interstitial first. */
    public boolean skipAd;

    public RelativeLayout bannerAdContainer;

    public RelativeLayout bannerAdPlaceholder;

    public AdsManager.BannerAdPresenter bannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepare_scan_virus);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackButtonListener(new ActionClickListener(this, 13));
        configure.apply();

        scanAnimationView = findViewById(R.id.preparing_scan_view);
        scanAnimationView.bgView.setImageResource(R.drawable.img_vector_preparing_scan_virus_01);
        scanAnimationView.fgView.setImageResource(R.drawable.img_vector_preparing_scan_virus_02);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.loading);

        bannerAdContainer = findViewById(R.id.v_banner_ad_container);
        bannerAdPlaceholder = findViewById(R.id.v_banner_ad_placeholder);

        // The banner area is hidden for premium users, and for other users when the ad_config
        // preferences mark ads as disabled. The container stays INVISIBLE and so keeps its space,
        // while the placeholder is removed from layout.
        if (!LicenseChecker.isPremium()) {
            SharedPreferences adPreferences = getSharedPreferences("ad_config", 0);
            if (adPreferences != null && adPreferences.getBoolean("is_ads_disabled", false)) {
                bannerAdContainer.setVisibility(View.INVISIBLE);
                bannerAdPlaceholder.setVisibility(View.GONE);
            }
        } else {
            bannerAdContainer.setVisibility(View.INVISIBLE);
            bannerAdPlaceholder.setVisibility(View.GONE);
        }

        permissionManager = new PermissionRequester(this, R.string.title_antivirus);
        // Registered before any early finish below, so the unconditional unregister in onDestroy
        // has a registration to undo on each path that follows.
        permissionManager.registerReceiver();

        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences antivirusPreferences = getSharedPreferences("antivirus", 0);
        long lastCleanThreatsTime = antivirusPreferences == null
                ? 0L
                : antivirusPreferences.getLong("last_clean_threats_time", 0L);
        // Skips straight to the main screen when threats were cleaned within the remote interval.
        // For example, cleaned at 1,000 ms, now 5,000 ms and an interval of 10,000 ms gives 4,000
        // < 10,000, so the skip happens. With the default interval of 0 the test fails unless the
        // stored time lies in the future. An enabled always_optimize setting also cancels the
        // shortcut.
        if (currentTimeMillis - lastCleanThreatsTime < RemoteConfig.getInstance().getLong(0L, "app", "ScanVirusInEntryInterval")) {
            SharedPreferences mainPreferences = getSharedPreferences("main", 0);
            if (mainPreferences == null || !mainPreferences.getBoolean("always_optimize_enabled", false)) {
                startActivity(new Intent(this, AntivirusMainActivity.class));
                finish();
                // Returning here skips the agreement, permission and banner setup, so bannerAd
                // stays null.
                return;
            }
        }

        SharedPreferences agreementPreferences = getSharedPreferences("antivirus", 0);
        // The consent screen is shown only when remote config requires it and the agreed flag is
        // not stored; otherwise the storage-access path runs.
        if ((agreementPreferences == null || !agreementPreferences.getBoolean("antivirus_agreement_agreed", false))
                && RemoteConfig.getInstance().getBoolean("app", "NeedAntivirusAgreement", false)) {
            startActivity(new Intent(this, AntivirusAgreementActivity.class));
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With this switch on, the scan animation starts without asking for all-files
                // access.
                if (FeatureSwitches.isFeature15Enabled(this)) {
                    startScanAnimation(true);
                } else {
                    try {
                        // Request code 1433 routes the outcome to onActivityResult.
                        ActivityLauncher.requestAllFilesAccess(this, 1433, true);
                        AdsManager.getInstance().recordReturnFromAd();
                    } catch (Exception e) {
                        logger.logException(null, e);
                        // Fallback when the helper throws: it opens the system all-files settings
                        // screen directly with the same request code and overlays a guide dialog
                        // of type 3.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 1433);
                        CommonGuideDialogActivity.showGuideByType(3, this);
                        AdsManager.getInstance().recordReturnFromAd();
                    }
                }
            } else {
                if (permissionManager.hasAllPermissions(STORAGE_PERMISSIONS)) {
                    startScanAnimation(true);
                } else {
                    // Here the outcome goes to the handler built with this activity, not to
                    // onActivityResult.
                    permissionManager.requestPermissions(STORAGE_PERMISSIONS, new PermissionResultHandler(this, 9), false, false);
                    AdsManager.getInstance().recordReturnFromAd();
                }
            }

            // A banner is created only when the manager allows one for the B_AntivirusPrepare
            // placement. Once it shows, the placeholder is removed and the container takes the
            // placeholder background colour.
            if (AdsManager.getInstance().canShowAd(AdType.Banner, "B_AntivirusPrepare")) {
                bannerAd = AdsManager.getInstance().createBannerAdPresenter(this, bannerAdContainer, "B_AntivirusPrepare",
                        new AdsManager.BannerAdShowCallback() {
                            @Override
                            public final void onAdShowed() {
                                bannerAdPlaceholder.setVisibility(View.GONE);
                                bannerAdContainer.setBackgroundColor(CompatUtils.getColor(getApplicationContext(), R.color.banner_ad_placeholder_bg));
                            }
                        });
            }
        }
    }

    /**
     * Does nothing once the activity is finishing. With permission, it posts the animation start
     * to the view's queue and schedules the next step 8,000 ms later on mainHandler. Without
     * permission, it finishes the screen.
     */
    public final void startScanAnimation(boolean hasPermission) {
        if (isFinishing()) {
            return;
        }

        if (hasPermission) {
            scanAnimationView.post(new ScanAnimationStarter(scanAnimationView));
            mainHandler.postDelayed(new RunnableActionDispatcher(this, 26), 8000L);
        } else {
            finish();
        }
    }

    /** Goes on with the next step now, with no interstitial before it. */
    public final void proceed(Runnable next) {
        next.run();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the all-files request is handled here. On versions below Android 11 a 1433 result
        // falls through untouched, because that path uses runtime permissions instead.
        if (requestCode == 1433) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The grant is read back from the system, not from resultCode.
                if (Environment.isExternalStorageManager()) {
                    startScanAnimation(true);
                } else {
                    logger.logError("Manager external storage permission not granted");

                    finish();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Null when no banner was created, for example after the early redirect in onCreate.
        if (bannerAd != null) {
            bannerAd.resume();
        }

        if (isEngineReadyPending) {
            // Guarded so that a screen already finishing does not launch the engine-ready screen
            // again.
            if (!isFinishing()) {
                startActivity(new Intent(this, AntivirusEngineReadyActivity.class));
                finish();
            }
        }
    }

    @Override
    public final void onPause() {

        if (bannerAd != null) {
            bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        permissionManager.unregisterReceiver();
        permissionManager = null;

        // Drops the pending 8-second step so it cannot run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        super.onDestroy();
    }

}
