// Stand-in for Firebase Performance's SessionManager (Firebase is not served here): sessions are not
// recorded.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void b(SessionManager manager, Context context, PerfSession session) {
    }
}
