// Stand-in for an internal logging class of Google Mobile Ads (not served here): it writes the
// message to the device log under the given tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzdx {
    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
