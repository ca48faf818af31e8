// Stand-in for AppLovin's AppLovinSdkSettings (the SDK is not served here): it keeps the settings.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean muted;

    public Map<String, String> getExtraParameters() { return extraParameters; }

    public void setExtraParameter(String key, String value) {
        if (value == null) {
            extraParameters.remove(key);
        } else {
            extraParameters.put(key, value);
        }
    }

    public void setMuted(boolean muted) { this.muted = muted; }
}
