/*
 * Writes lines to android.util.Log under Logger2's shared tag.
 */
package logsink;

import android.util.Log;

import app.analytics.Logger2;

/**
 * Where log lines go when Logger2's sink is switched on: writes each line to android.util.Log
 * under the shared tag, at the given Android priority.
 */
public class LogSink {
    public void write(int priority, String message) {
        // Priorities are clamped to the range from verbose to assert, so out-of-range values still
        // print.
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority)), Logger2.tag, message);
    }

    public void log(int priority, Object message) {
        // A null message is written as the text "null" instead of throwing.
        write(priority, message == null ? "null" : message.toString());
    }
}
