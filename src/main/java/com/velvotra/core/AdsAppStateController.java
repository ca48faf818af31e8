/*
 * Relays process-wide foreground and background changes to registered listeners: a lazily created
 * singleton observes the ProcessLifecycleOwner lifecycle and turns its resume and pause events
 * into onAppGoForeground and onAppGoBackground calls. isAppInForeground answers the same question
 * on demand from the process importance instead of from events.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

import app.analytics.Logger2;

public class AdsAppStateController implements DefaultLifecycleObserver {
    public static final Logger2 LOGGER = new Logger2("AdsAppStateController");
    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController instance;

    /**
     * A plain list that is iterated during dispatch, so adding or removing a listener from inside
     * a callback throws ConcurrentModificationException.
     */
    public final ArrayList<AppStateListener> appStateListeners = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field creates one instance; the first call belongs on
     * the main thread, where the lifecycle registry expects observers to be added.
     */
    public static AdsAppStateController getInstance() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }
        return instance;
    }

    private AdsAppStateController() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // True for IMPORTANCE_FOREGROUND or IMPORTANCE_VISIBLE, so a process whose UI is visible
        // but not focused also counts as foreground.
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LOGGER.debug("==> onResume");
        for (AppStateListener appStateListener : this.appStateListeners) {
            appStateListener.onAppGoForeground();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LOGGER.debug("==> onPause");
        for (AppStateListener appStateListener : this.appStateListeners) {
            appStateListener.onAppGoBackground();
        }
    }

    public interface AppStateListener {
        void onAppGoForeground();

        void onAppGoBackground();
    }
}
