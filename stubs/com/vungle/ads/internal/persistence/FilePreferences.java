// Stand-in for an internal class of the Vungle SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(FilePreferences prefs, java.io.Serializable values) {
    }
}
