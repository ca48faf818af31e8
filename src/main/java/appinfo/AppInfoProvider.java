/*
 * Keeps one process-wide provider that setInstance can replace and getInstance creates lazily with
 * double-checked locking. getAppInfo and getConfig both return the provider itself.
 */
package appinfo;

import app.analytics.AppContext;
import app.support.FeatureSwitches;

/**
 * Supplies the permission guide screens with the app's name and look. The app's one provider is
 * FeatureSwitches.PermissionSlide, created on first use from the application context.
 */
public abstract class AppInfoProvider implements AppInfo {
    private static volatile AppInfoProvider instance;

    public final int kind;

    public AppInfoProvider(int kind) {
        this.kind = kind;
    }

    public static void setInstance(AppInfoProvider provider) {
        instance = provider;
    }

    /**
     * A provider set earlier through setInstance is kept; otherwise the default is built from
     * AppContext.application, which must already be set by then.
     */
    public static AppInfoProvider getInstance() {
        if (instance == null) {
            synchronized (AppInfoProvider.class) {
                if (instance == null) {
                    instance = new FeatureSwitches.PermissionSlide(AppContext.application);
                }
            }
        }
        return instance;
    }

    public AppInfo getAppInfo() {
        return this;
    }

    public AppInfoProvider getConfig() {
        return this;
    }
}
