// Stand-in for Firebase Performance's AppStartTrace (Firebase is not served here): the app start
// trace is not sent anywhere.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public final a_2 b = new a_2();

    /** Where the finished trace goes: nowhere in this build. */
    public static final class a_2 {
        public void c(Object traceRecord, Object appState) {
        }
    }
}
