/*
 * Only state is declared here: a static instance slot, a logger, a list of pending callbacks, a
 * Handler, a boolean flag, a dialog helper, and a nested callback interface with onShown and
 * onHidden.
 */
package app.activity;

import android.os.Handler;

import app.analytics.Logger2;
import app.callback.ActivityLaunchTaskB;

import java.util.ArrayList;

public final class ActiveActivityManager {
    public static ActiveActivityManager instance;
    public static final Logger2 logger = new Logger2("ActiveActivityManager");
    public final ArrayList pendingCallbacks = new ArrayList<>();
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * class must be created on a thread that has one.
     */
    public final Handler handler = new Handler();
    public boolean delayedFlag = false;

    public interface ActivityCallback {
        void onShown();

        void onHidden();
    }

    public ActivityLaunchTaskB dialogHelper;
}
