// Stand-in for the Facebook SDK's crash handler (the SDK is not served here): installed as the default
// uncaught exception handler, it hands each exception on to the handler it replaced.
package handler;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Object LOCK = new Object();
    public static volatile CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Stored crash reports are sent to the SDK's server, which is not reachable here: nothing to send. */
        public static void sendReports() {
        }
    }
}
