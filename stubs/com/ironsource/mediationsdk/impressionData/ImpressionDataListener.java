// Stand-in for the ironSource SDK's ImpressionDataListener (the SDK is not served here).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData data);
}
