package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.Logger2;

/**
 * Follows the app's activities for the ads: which activity is in front, and whether the app went
 * to the background or came back, which it passes on to appStateCallback.
 */
public final class AdsLifecycleTracker implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {
    public static final Logger2 LOGGER = new Logger2("AdsLifecycleTracker");
    private static volatile AdsLifecycleTracker instance;

    public Activity currentActivity;
    public AdsAppStateController.AppStateListener appStateCallback;

    public static AdsLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (AdsLifecycleTracker.class) {
                if (instance == null) {
                    instance = new AdsLifecycleTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAppGoForeground() {
        LOGGER.debug("==> onAppGoForeground");
        if (appStateCallback != null) {
            appStateCallback.onAppGoForeground();
        }
    }

    @Override
    public void onAppGoBackground() {
        LOGGER.debug("==> onAppGoBackground");
        if (appStateCallback != null) {
            appStateCallback.onAppGoBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
