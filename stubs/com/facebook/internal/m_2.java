// Stand-in for the Facebook SDK's feature check (the SDK is not served here): it tells a callback
// whether one feature is on.
package com.facebook.internal;

public class m_2 {
    private final FeatureManager.Callback callback;
    private final FeatureManager.Feature feature;

    public m_2(FeatureManager.Callback callback, FeatureManager.Feature feature) {
        this.callback = callback;
        this.feature = feature;
    }

    /** Tells the callback whether the feature is on. */
    public void a() {
        callback.onCompleted(FeatureManager.isEnabled(feature));
    }
}
