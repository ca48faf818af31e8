/*
 * Maps key codes to long values through one static method.
 */
package keycode;

/**
 * Builds a key value from an Android key code: the code is kept in the upper 32 bits of a long,
 * so two values are equal exactly when they come from the same key code.
 */
public final class KeyCodes {

    private KeyCodes() {
    }

    public static long of(int keyCode) {
        // The cast comes before the shift, so the shift is done on 64 bits; code 66 gives
        // 283467841536.
        return ((long) keyCode) << 32;
    }
}
