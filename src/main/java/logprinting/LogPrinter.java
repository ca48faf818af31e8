/*
 * Prints log lines through android.util.Log.
 */
package logprinting;

import android.util.Log;

/**
 * Prints log lines; this one to the Android log. Levels are Android's priorities (2 verbose to
 * 7 assert); a level below verbose prints as verbose.
 */
public class LogPrinter {
    public void println(int level, String tag, String message) {
        // Levels are clamped into 2..7, so level 1 prints as verbose (2) and level 9 as assert
        // (7).
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, message);
    }
}
