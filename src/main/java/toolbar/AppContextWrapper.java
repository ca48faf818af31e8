/*
 * Keeps one AppContextWrapper per process, created lazily with double-checked locking and holding
 * the application context of the first caller. getInstance and wrap return the same object, and
 * clear lets a later call create a fresh one.
 */
package toolbar;

import android.annotation.SuppressLint;
import android.content.Context;

import app.analytics.Logger2;

/**
 * The process-wide holder of the application context that the toolbar start-up (and its retry
 * after a failed start) works with; context and appContext are the same application context.
 */
public final class AppContextWrapper {
    public static final Logger2 logger = Logger2.create(AppContextWrapper.class);
    /**
     * A second name for the same logger object.
     */
    public static final Logger2 LOGGER = logger;

    /**
     * The lint warning is suppressed because the wrapper keeps the application context where one
     * exists, not an activity.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static volatile AppContextWrapper instance;

    public final Context context;
    public final Context appContext;

    private AppContextWrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appContext = this.context;
    }

    public static AppContextWrapper getInstance(Context context) {
        // The volatile field is read once into a local, so the unlocked check and the return see
        // the same object.
        AppContextWrapper wrapper = instance;
        if (wrapper == null) {
            synchronized (AppContextWrapper.class) {
                // Checked again under the lock, because another thread may have created the
                // wrapper between the first check and getting the lock.
                wrapper = instance;
                if (wrapper == null) {
                    // Only the first caller's context is used; the context passed on later calls
                    // is ignored while an instance exists.
                    wrapper = new AppContextWrapper(context);
                    instance = wrapper;
                }
            }
        }
        return wrapper;
    }

    public static AppContextWrapper wrap(Context context) {
        return getInstance(context);
    }

    /** Drops the wrapped context; the next getInstance wraps the one it is handed. */
    public void clear() {
        synchronized (AppContextWrapper.class) {
            // Only the current instance can clear the field, so calling clear on an older wrapper
            // does not drop a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
