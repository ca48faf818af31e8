// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.inmobi.media;

import java.util.Map;

public class f2_2 {
    public static void a(String url, Map params, boolean flag, L4 first, J1 second) {
    }
}
