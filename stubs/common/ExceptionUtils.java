// Stand-in for a bundled SDK's exception helper: a throwable as one line of text.
package common;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String describe(Throwable t) {
        return t == null ? "" : t.getClass().getName() + ": " + t.getMessage();
    }
}
