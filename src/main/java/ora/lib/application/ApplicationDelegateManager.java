package ora.lib.application;

import android.app.Application;

import app.analytics.Logger2;
import app.config.AppConfig;

/**
 * Process-wide holder of the application and the AppConfig it was started with, created once by
 * MainApplication.attachBaseContext. Its config, appInfo, appConfig, delegateConfig and
 * buildInfo are all that one AppConfig.
 */
public final class ApplicationDelegateManager {
    public static volatile ApplicationDelegateManager instance;
    public static Logger2 logger = new Logger2("ApplicationDelegateManager");

    public final Application context;
    public final AppConfig config;
    public final AppConfig appInfo;
    public final AppConfig appConfig;
    public final AppConfig delegateConfig;
    public final AppConfig buildInfo;

    public ApplicationDelegateManager(Application context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.appInfo = config;
        this.appConfig = config;
        this.delegateConfig = config;
        this.buildInfo = config;
    }
}
