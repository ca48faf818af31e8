/*
 * Publishes the Application and a main-looper Handler through AppContext once, so later start-up
 * code can reach both without a context of its own.
 */
package startup;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AppContext;

/**
 * First step of MainApplication.onCreate: makes the application and a main-thread handler
 * reachable through AppContext for the set-up steps that follow, if they are not set yet.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void initialize(Context context) {
        // Only the first call that passes an Application sets anything; later calls, or calls with
        // an Activity or other context, change nothing.
        if (AppContext.application == null && context instanceof Application) {
            // The handler is bound to the main looper, so work posted to it runs on the UI thread
            // whichever thread called initialize.
            AppContext.set((Application) context, new Handler(Looper.getMainLooper()));
        }
    }
}
