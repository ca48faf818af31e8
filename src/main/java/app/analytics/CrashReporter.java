/*
 * A single instance turns every reported throwable into an error-level log entry. report,
 * reportException and logException all go through recordException, so changing that one method
 * changes all four.
 */
package app.analytics;

/**
 * Records caught exceptions that the app wants to know about. With no crash service in the
 * build, each one goes to the log at error level.
 */
public final class CrashReporter {
    public static final Logger2 logger = new Logger2("CrashReporter");
    private static volatile CrashReporter instance;

    /** The crash handler set up at start; set once. */
    public Object handler;

    public static CrashReporter getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check inside the lock stops two threads each creating
        // one.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        logger.error("Recorded exception", throwable);
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }

    public void reportException(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }
}
