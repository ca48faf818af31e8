/*
 * Passes a context to the app name scan as its listener; the class adds no behavior beyond holding
 * that context.
 */
package main;

import android.content.Context;

import mireria.AppNameScanTask;

/**
 * Listener of the app name scan; its context is where the time of the last scan is stored.
 */
public final class AppNameScanCallback implements AppNameScanTask.AppNameScanListener {
    public final Context context;

    public AppNameScanCallback(Context context) {
        this.context = context;
    }
}
