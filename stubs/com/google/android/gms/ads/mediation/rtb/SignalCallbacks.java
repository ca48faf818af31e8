// Stand-in for Google Mobile Ads' rtb SignalCallbacks (the SDK is not served here).
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError adError);
}
