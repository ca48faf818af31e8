// Stand-in for an internal class of the Vungle SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {
    }
}
