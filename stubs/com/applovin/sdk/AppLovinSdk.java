// Stand-in for AppLovin's AppLovinSdk (the SDK is not served here). It has nothing to set up, so it
// counts as initialised; its ads never fill.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinSdkSettings getSettings() { return settings; }

    public AppLovinSdkConfiguration getConfiguration() { return configuration; }

    /**
     * Always true, while the SDK gives false until its initialisation completes.
     */
    public boolean isInitialized() { return true; }

    /** Nothing to set up: the listener hears at once that the SDK is initialised. */
    public void initializeSdk(AppLovinSdkInitializationConfiguration initializationConfiguration, SdkInitializationListener listener) {
        // Called before initializeSdk returns; the SDK calls back once it has finished.
        listener.onSdkInitialized(configuration);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
