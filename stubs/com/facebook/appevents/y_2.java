// Stand-in for the Facebook SDK's user data store (the SDK is not served here): it keeps the
// values in the app's shared preferences.
package com.facebook.appevents;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.concurrent.atomic.AtomicBoolean;

public class y_2 {
    public static final y_2 a = new y_2();
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static SharedPreferences c_3;

    /** Opens the preferences that hold the user data. */
    public synchronized void b() {
        if (!d.get()) {
            c_3 = PreferenceManager.getDefaultSharedPreferences(com.facebook.c.a());
            d.set(true);
        }
    }
}
