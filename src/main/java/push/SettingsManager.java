/*
 * A process-wide singleton holding the application context. Each call logs itself, then passes the
 * request to FirebaseMessaging without waiting for its result.
 */
package push;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import app.analytics.Logger2;

/**
 * The app's push settings: subscribes this install to a push topic (such as the developer
 * screen's "test" topic) and unsubscribes it again, through the messaging service.
 */
public final class SettingsManager {
    public static final Logger2 LOG = new Logger2("PushSettingsManager");
    /**
     * Allowed because only the application context is stored in this static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile SettingsManager instance;
    public final Context context;

    public SettingsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking means only the first caller's context is used.
     */
    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager(context);
                }
            }
        }
        return instance;
    }

    public void subscribeToPushTopic(String topic) {
        LOG.debug("Subscribe to push topic: " + topic);
        // subscribeToTopic works asynchronously, and the task it returns is not kept, so no
        // outcome is seen here.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /** Turns push on or off for this install (the messaging service's auto-init). */
    public void setEnabled(boolean enabled) {
        LOG.debug("Set push enabled: " + enabled);
        FirebaseMessaging.getInstance().g.enabled = enabled;
    }

    public void unsubscribeFromPushTopic(String topic) {
        LOG.debug("Unsubscribe from push topic: " + topic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
