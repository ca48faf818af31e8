// Stand-in for an internal ironSource SDK helper (the SDK is not served here): it hands an impression
// to its listener.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class d5_2 {
    /** Hands the impression to the listener. */
    public static void b(d5_2 target, ImpressionDataListener listener, ImpressionData data) {
        if (listener != null) {
            listener.onImpressionSuccess(data);
        }
    }
}
