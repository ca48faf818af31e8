// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class d1_2 {
    public static void b(k_2 store, String path) {
    }

    public static void b(String path) {
    }
}
