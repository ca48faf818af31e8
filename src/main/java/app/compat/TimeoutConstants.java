package app.compat;

/**
 * Copies the timeout out of ColorUtils once, during class initialization.
 */
public final class TimeoutConstants {
    public static final long timeout;

    static {
        // Reading the field forces ColorUtils to be initialized first
        int state = ColorUtils.state;
        timeout = ColorUtils.timeout;
    }
}
