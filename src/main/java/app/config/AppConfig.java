/*
 * Immutable holder of build settings. The constructor sets the two values passed in, and every
 * other field is fixed at declaration, so all instances agree on them.
 */
package app.config;

import app.eventbus.index.SubscriberIndex;

import phone.master.ui.activity.MainActivity;

/**
 * What the application was built with, made once in MainApplication.attachBaseContext and held by
 * ApplicationDelegateManager: the app's name and package, the screen that the app returns to, the
 * bundled ad unit ids, the EventBus subscriber index of the app and whether developer mode is on.
 */
public final class AppConfig {
    public final boolean devMode;
    /**
     * Stored as given, with no null check.
     */
    public final SubscriberIndex eventIndex;
    public final String appName = "Phone Master";
    public final String packageName = "phone.clean.master.battery.antivirus.ora";
    /** An older edition of the app that the main screen suggests to uninstall. */
    public final String obsoleteVersionPackageName = "phone.master";
    public final long buildTime = 0L;
    /** Bundled ad unit ids by ad type: placeholders (the ad stand-ins never fill). */
    public final String adUnitIdsJson = "{\"interstitial\": \"placeholder\", \"native\": \"placeholder\", \"banner\": \"placeholder\", \"app_open\": \"placeholder\"}";
    public final Class<?> mainActivityClass = MainActivity.class;
    /** Purchase tracking settings; none in this build. */
    public final Object trackConfig = null;

    public AppConfig(Boolean devMode, SubscriberIndex eventIndex) {
        // A null Boolean counts as false, so devMode is never unboxed from null.
        this.devMode = devMode != null && devMode;
        this.eventIndex = eventIndex;
    }
}
