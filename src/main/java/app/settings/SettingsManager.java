package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;

import app.telsara.TelsaRaManager;

public final class SettingsManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile SettingsManager sInstance;
    public TelsaRaManager config;

    /**
     * Lazily builds the singleton; the field is volatile, so another thread cannot see it before
     * its config is set.
     */
    public static SettingsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    // Config is assigned before the instance is published, so threads holding the
                    // same lock never see a null config.
                    SettingsManager manager = new SettingsManager();
                    manager.config = TelsaRaManager.getInstance(context);
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }
}
