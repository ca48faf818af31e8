package com.welvelix.common;

import android.app.Activity;

import androidx.lifecycle.c;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

/**
 * Registers itself with the process lifecycle owner at construction, so i and j are called as the
 * whole app moves between foreground and background.
 */
public class AppStateController implements c {
    public static final Logger2 LOG = new Logger2("AppStateController");

    private final List<Activity> runningActivityList = new ArrayList<>();
    private final List<Object> callbackList = new ArrayList<>();

    private AppStateController() {
        w_2.i.f.a(this);
    }

    @Override
    public void i(n_2 source) {
        // Does nothing beyond logging.
        LOG.debug("No init. Do nothing.");
    }

    @Override
    public void j(n_2 source) {
        // Only logs; no state is tracked when the app leaves the foreground.
        LOG.debug("App goes to background, current Activity: null");
        LOG.debug("Not inited. Do nothing.");
    }

}
