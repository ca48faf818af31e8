// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so no ad image is fetched and the callback is never called.
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function2;

public class ImageLoader {
    public static void b(String url, Function2 callback) {
    }
}
