// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.content.Context;

public class Ac {
    public static void d(Context context) {
    }
}
