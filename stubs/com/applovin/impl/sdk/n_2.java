// Stand-in for the AppLovin SDK's logger (not served here): writes to the Android log.
package com.applovin.impl.sdk;

import android.util.Log;

public class n_2 {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
