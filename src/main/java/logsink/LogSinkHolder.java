/*
 * Makes one shared sink the first time it is needed.
 */
package logsink;

/** The shared log sink, made on first use. */
public final class LogSinkHolder {
    public static LogSink sink;

    private LogSinkHolder() {}

    /**
     * Synchronized so that two threads arriving on first use cannot create two sinks.
     */
    public static synchronized void ensureInitialized() {
        if (sink == null) sink = new LogSink();
    }

    public static void init() {
        ensureInitialized();
    }
}
