/*
 * Registers itself in its private constructor as an observer of the whole app process lifecycle,
 * not of any single Activity. Its onStateChanged sends ON_START to i and ON_STOP to j, and both of
 * those only write debug log lines.
 */
package com.welvelix.common;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

public class AppStateController implements LifecycleEventObserver {
    public static final Logger2 LOG = new Logger2("AppStateController");

    private final List<Activity> runningActivityList = new ArrayList<>();
    private final List<Object> callbackList = new ArrayList<>();

    /**
     * Adding the observer here means an instance starts getting app-wide start and stop events as
     * soon as it is built.
     */
    private AppStateController() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void i(LifecycleOwner source) {
        LOG.debug("No init. Do nothing.");
    }

    public void j(LifecycleOwner source) {
        LOG.debug("App goes to background, current Activity: null");
        LOG.debug("Not inited. Do nothing.");
    }


    /** Start of the owner is coming to the foreground (i), stop is going to the background (j). */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            i(source);
        } else if (event == Lifecycle.Event.ON_STOP) {
            j(source);
        }
    }
}
