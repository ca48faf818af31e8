/*
 * Logs an uncaught exception with a capped stack, then passes it to the default handler that
 * existed before. Constructing an instance is what installs it in place of that handler.
 */
package crashhandler;

import app.analytics.Logger2;

/**
 * The crash handler CrashReporter holds: it logs an uncaught exception with up to
 * {@code maxStackDepth} frames of its stack, then hands it on to the handler that was installed
 * before, so the platform still ends the process.
 */
public final class DefaultCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final Logger2 LOG = new Logger2("DefaultCrashHandler");

    public final int maxStackDepth;
    private final Thread.UncaughtExceptionHandler previous;

    public DefaultCrashHandler(int maxStackDepth) {
        this.maxStackDepth = maxStackDepth;
        // The old default must be read before the next line replaces it; in the other order,
        // previous would be this handler itself.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringBuilder sb = new StringBuilder("Uncaught exception in ").append(thread.getName());
        StackTraceElement[] stack = throwable.getStackTrace();
        // The loop stops at the shorter of the stack and maxStackDepth. With a depth of 3 and ten
        // frames, three lines are added; a depth of zero or less adds none.
        for (int i = 0; i < stack.length && i < maxStackDepth; i++) {
            sb.append("\n  at ").append(stack[i]);
        }
        LOG.error(sb.toString(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
