/*
 * A single shared instance that warns on the Android log when the facade is set up a second time.
 */
package logplatform;

import android.util.Log;

/** Reports problems of the log facade itself, on the Android log. */
public class LogPlatform {
    public static final LogPlatform instance = new LogPlatform();

    public void warnReinitialized() {
        Log.w("LogFacade", "LogFacade is already initialized, do not initialize again");
    }
}
