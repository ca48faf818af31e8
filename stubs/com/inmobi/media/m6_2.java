// Stand-in for an internal class of the InMobi SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.content.Context;

public class m6_2 {
    public static void a(m6_2 target, Context context) {
    }
}
