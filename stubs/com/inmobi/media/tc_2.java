// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import java.util.Map;

public class tc_2 {
    public static void a(tc_2 container, Yb data) {
    }

    public static void a(tc_2 container, n1_2 data) {
    }
    public static void c(tc_2 container) {
    }

    public static void b(tc_2 container, Map<?, ?> data) {
    }

    public static void a(tc_2 container, AdMetaInfo info) {
    }

    public static void a(tc_2 container, String message) {
    }

    public static void b(tc_2 target) {
    }
    public static void a(tc_2 container, java.util.Map<?, ?> data) {
    }
}
