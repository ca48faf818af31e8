// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so a Play services connection failure handed on to it is dropped.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class e6_2 {
    public static void a(ConnectionResult result) {
    }
}
