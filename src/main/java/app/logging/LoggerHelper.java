/*
 * Static helpers that print to standard error, with warnings prefixed by "SLF4J: ", plus a shared
 * initialized flag and caller resolver.
 */
package app.logging;

@SuppressWarnings("java:S106") public final class LoggerHelper {

    public static boolean initialized = false;

    public static CallerResolver callerResolver;


    public static final void printWarning(final String message) {
        System.err.println("SLF4J: " + message);
    }

    /**
     * Prints the message and a header line, then the throwable's stack trace, all to standard
     * error.
     */
    public static final void printException(final String message, final Throwable throwable) {
        System.err.println(message);
        System.err.println("Reported exception:");
        throwable.printStackTrace();
    }


    /**
     * Makes SecurityManager's protected getClassContext public, so callers can read the classes on
     * the current call stack with the innermost first.
     */
    public static final class CallerResolver extends SecurityManager {

        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }

    }

}
