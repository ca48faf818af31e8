/*
 * isSupported always returns true; setReserved ignores its argument.
 */
package app.foreground;

public final class FlagHelper {

    public static boolean isSupported() {
        return true;
    }

    public static void setReserved(int value) {
    }
}
