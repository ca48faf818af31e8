/*
 * Decides, each time the app returns to the foreground, whether to open the configured
 * back-to-front activity on top of the visible one. Activity lifecycle callbacks keep
 * currentActivity, and onAppGoForeground runs a chain of checks: the recent stamp in
 * lastBackgroundTime, AdsManager's app-open unit id and target class, saved preferences, a remote
 * config flag, then blacklist and whitelist matching on the activity class name. Every refusal
 * path reports onNotShown to the callback when one is set.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Iterator;

import ads.AdShowChecker;
import com.velvotra.core.BackToFrontAppOpenable;
import app.support.LicenseChecker;
import app.analytics.Logger2;
import ads.AdType;
import app.remoteconfig.RemoteConfig;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import ora.lib.main.ui.activity.LandingActivity;

public final class BackToFrontAppOpenAdController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {
    public static final Logger2 LOGGER = new Logger2("BackToFrontAppOpenAdController");
    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAppOpenAdController instance;

    /**
     * Set to the activity on each start and to null on any stop, so it holds the last started
     * activity only until some activity stops.
     */
    public Activity currentActivity;
    public BackToFrontCallback callback;
    /**
     * Elapsed-realtime stamp written by AdsManager.recordForegroundTime; 0 means no stamp, which
     * passes the 30-second check once the device has been up longer than that.
     */
    public volatile long lastBackgroundTime = 0;

    public static BackToFrontAppOpenAdController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontAppOpenAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAppOpenAdController();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        LOGGER.debug("==> onActivityStarted: " + activity.getComponentName().getClassName());
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        LOGGER.debug("==> onActivityStopped: " + activity.getComponentName().getClassName());
        this.currentActivity = null;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onAppGoForeground() {
        LOGGER.debug("==> doOnAppGoForeground");

        // A stamp from under 30000 ms ago is used up and nothing is shown; e.g. stamp 50000 and
        // now 60000 gives 10000, so the stamp resets to 0 and onNotShown is called.
        if (SystemClock.elapsedRealtime() - lastBackgroundTime < 30000L) {
            lastBackgroundTime = 0;
            if (callback != null) {
                callback.onNotShown(currentActivity);
            }
            return;
        }
        if (TextUtils.isEmpty(AdsManager.getInstance().adConfig.getAdUnitId(AdType.AppOpen))) {
            LOGGER.debug("AppOpenAdUnitId is empty, do not show");
            if (callback != null) {
                callback.onNotShown(currentActivity);
            }
            return;
        }
        if (AdsManager.getInstance().adConfig.backToFrontActivityClass == null) {
            LOGGER.debug("backToFontActivityClass is null, do not show");
            if (callback != null) {
                callback.onNotShown(currentActivity);
            }
            return;
        }
        // On this path onNotShown receives null, so callbacks must accept a null activity.
        if (currentActivity == null) {
            LOGGER.debug("currentActivity is null");
            if (callback != null) {
                callback.onNotShown(currentActivity);
            }
            return;
        }
        AdShowChecker adShowChecker = AdsManager.getInstance().adShowChecker;
        Activity activity = currentActivity;
        ads.AdsManager appAdsController = ((ads.AdsManager.AdShowCheckerImpl) adShowChecker).controller;
        Context context = appAdsController.appContext;
        // Every break out of this block ends at the shared not-shown path below; only a launched
        // activity returns early.
        shouldShow:
        {
            // Pro users are skipped unless the ad_config preference show_ads_for_pro_users is
            // true.
            if (LicenseChecker.isPro()) {
                SharedPreferences sharedPreferences = appAdsController.appContext.getSharedPreferences("ad_config", 0);
                if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("show_ads_for_pro_users", false)) {
                    break shouldShow;
                }
            }
            SharedPreferences sharedPreferences = appAdsController.appContext.getSharedPreferences("ad_config", 0);
            // Continues only while is_ads_disabled is false; a missing preference file or key
            // counts as ads enabled.
            if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("is_ads_disabled", false)) {
                Logger2 adsConfigLogger = ads.AdsManager.log;
                // The remote flag defaults to true, so with no remote value the screen stays
                // allowed.
                if (RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
                    String className = activity.getComponentName().getClassName();
                    Iterator blacklistIterator = appAdsController.appOpenBlacklist.iterator();
                    String blacklistItem;
                    // Blacklist items are matched as suffixes of the full class name, e.g. item
                    // MainActivity matches a.b.MainActivity; any match skips the screen.
                    do {
                        if (!blacklistIterator.hasNext()) {
                            // Landing activities never get the screen on top of them.
                            if (!(activity instanceof LandingActivity) && !(activity instanceof BackToFrontLandingActivity)) {
                                // Activities implementing BackToFrontAppOpenable bypass the
                                // whitelist; others need a whitelist suffix match or the screen is
                                // skipped.
                                if (!(activity instanceof BackToFrontAppOpenable)) {
                                    Iterator whitelistIterator = appAdsController.appOpenWhitelist.iterator();
                                    String whitelistItem;
                                    do {
                                        if (!whitelistIterator.hasNext()) {
                                            android.support.v4.media.a_2.u("topActivity not in whitelist, className: ",
                                                    className, ads.AdsManager.log);
                                            break shouldShow;
                                        }
                                        whitelistItem = (String) whitelistIterator.next();
                                    } while (!className.endsWith(whitelistItem));
                                    android.support.v4.media.a_2.u("topActivity in whitelist, item: ", whitelistItem, ads.AdsManager.log);
                                } else {
                                    ads.AdsManager.log.debug("topActivity implements BackToFrontAppOpenable");
                                }
                                LOGGER.debug("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());
                                Intent intent = new Intent(currentActivity, AdsManager.getInstance().adConfig.backToFrontActivityClass);
                                currentActivity.startActivity(intent);
                                // Zero animations make the new screen appear with no visible
                                // transition over the returning activity.
                                currentActivity.overridePendingTransition(0, 0);
                                return;
                            }
                            break shouldShow;
                        }
                        blacklistItem = (String) blacklistIterator.next();
                    } while (!className.endsWith(blacklistItem));
                    android.support.v4.media.a_2.u("topActivity in blacklist, item: ", blacklistItem, ads.AdsManager.log);
                }
            }
        }
        LOGGER.debug("shouldShowBackToFrontActivity returns false, do not show");
        if (callback != null) {
            callback.onNotShown(currentActivity);
        }
    }

    /**
     * Nothing happens on background; the stamp that suppresses the next screen comes from
     * AdsManager.recordForegroundTime instead.
     */
    @Override
    public final void onAppGoBackground() {
    }

    public interface BackToFrontCallback {
        /** The back-to-front screen was not shown on this return to the foreground. */
        void onNotShown(Activity activity);
    }
}
