/*
 * Turns the notification toolbar on through one lazily created shared manager: enableAndStart
 * first stores an enabled flag in the "toolbar" preferences, then asks ServiceStarter to start
 * ToolbarService and logs the reported result.
 */
package app.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.analytics.Logger2;

import ora.lib.toolbar.service.ToolbarService;

import app.foreground.ServiceStarter;

public final class ToolbarManager {

    public static final Logger2 logger = Logger2.create(ToolbarManager.class);

    @SuppressLint({"StaticFieldLeak"})
    public static volatile ToolbarManager instance;

    public final Context appContext;

    public ToolbarManager(Context context) {
        // Only the application context is kept, so the static instance does not hold on to an
        // activity passed in by a caller.
        this.appContext = context.getApplicationContext();
    }

    public static ToolbarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarManager.class) {
                // Checked again under the lock so two threads racing past the first check still
                // create a single instance.
                if (instance == null) {
                    instance = new ToolbarManager(context);
                }

            }
        }

        return instance;
    }


    public final void enableAndStart() {
        // enable by SP
        Context context = appContext;
        SharedPreferences sp = context.getSharedPreferences("toolbar", 0);
        // If no preferences object is returned the flag is skipped, but the service start below
        // still runs.
        SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
        if (editor != null) {
            editor.putBoolean("notification_toolbar_enabled", true);
            editor.apply();
        }

        Intent serviceIntent = new Intent(context, ToolbarService.class);
        // The callback logs whether the start succeeded; the two booleans are passed to
        // ServiceStarter as given.
        ServiceStarter.getInstance(context).startService(serviceIntent, true, false,
                result -> logger.debug("Start toolbar service, result: " + result));
    }
}
