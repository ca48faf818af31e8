// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (the SDK is not served here).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
