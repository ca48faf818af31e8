// Stand-in for the ironSource SDK's logger (the SDK is not served here): it writes the message to
// the device log under the given tag.
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
