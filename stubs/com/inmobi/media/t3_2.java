// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import android.content.Context;
import java.util.Map;

public class t3_2 {
    public static void a(Map<?, ?> contexts, Context context) {
    }

    public static void a(Integer code, android.content.Context context) {
    }
}
