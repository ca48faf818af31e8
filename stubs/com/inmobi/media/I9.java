// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.inmobi.media;

import android.content.Context;

public class I9 {
    public static void a(Context context, boolean flag) {
    }
}
