/*
 * Process-wide holders for the log facade; log forwards to the writer once one has been set.
 */
package logkit;

import logprinting.LogPrinter;

/** The process-wide log facade that MainApplication sets up once: settings, printer and writer. */
public final class LogFacade {
    public static boolean initialized;
    public static LogSettings settings;
    public static LogPrinter printer;
    public static LogWriter logger;

    private LogFacade() {
    }

    public static void log(int level, String message) {
        // Reading the field once keeps a concurrent reset to null from failing between the check
        // and the call.
        LogWriter writer = logger;
        if (writer != null) {
            writer.log(level, message);
        }
    }
}
