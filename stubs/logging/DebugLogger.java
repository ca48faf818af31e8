// Stand-in for the Facebook SDK's debug event logger (the SDK is not served here): logs each event
// with its parameters to the Android log.
package logging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class DebugLogger {
    private final Context context;

    public DebugLogger(Context context) {
        this.context = context;
    }

    public void log(Bundle params, String eventName) {
        Log.d("DebugLogger", eventName + " " + params);
    }
}
