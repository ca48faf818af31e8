// Stand-in for Google Mobile Ads' OnPaidEventListener (the SDK is not served here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
