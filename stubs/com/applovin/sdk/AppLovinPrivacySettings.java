// Stand-in for AppLovin's AppLovinPrivacySettings (the SDK is not served here): it keeps the flags.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) { hasUserConsent = consent; }

    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
}
