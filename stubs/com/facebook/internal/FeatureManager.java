// Stand-in for the Facebook SDK's FeatureManager (the SDK is not served here): features follow the
// kept gatekeepers, so they stay off.
package com.facebook.internal;

public class FeatureManager {
    public enum Feature {
        CrashShield,
        ThreadCheck,
        CrashReport,
        ErrorReport,
        AnrReport
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    /** A feature is on only where a kept gatekeeper turns it on; none are kept without a server. */
    public static boolean isEnabled(Feature feature) {
        return n_2.isOn("FBSDKFeature" + feature.name());
    }
}
