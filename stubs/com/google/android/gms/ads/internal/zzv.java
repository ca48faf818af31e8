// Stand-in for an internal class of Google Mobile Ads (the SDK is not served here): it hands out
// the SDK's clock, which is Play services' own DefaultClock.
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzv {
    public static Clock zzC() {
        return DefaultClock.getInstance();
    }
}
