package android.support.v4.media.session;

import keycode.KeyCodes;

/**
 * Builds the key values for five raw key codes at once (see KeyCodes.of) and returns them in the
 * order given.
 */
public final class a_2 {

    private a_2() {
    }

    public static long[] i(int k1, int k2, int k3, int k4, int k5) {
        return new long[]{KeyCodes.of(k1), KeyCodes.of(k2), KeyCodes.of(k3), KeyCodes.of(k4), KeyCodes.of(k5)};
    }
}
