/*
 * Appends the throwable's message (or "null") to the given builder, changing it, and logs the
 * result with the stack trace under tag "TL".
 */
package f2;

import android.util.Log;

/**
 * Logs a failure of the scan client with the message built for it.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable, StringBuilder message) {
        Log.e("TL", message.append(throwable.getMessage()).toString(), throwable);
    }
}
