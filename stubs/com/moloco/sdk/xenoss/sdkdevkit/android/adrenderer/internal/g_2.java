// Stand-in for an internal class of the Moloco SDK (not served here).
// Small geometry and file helpers of the ad renderer; the corner shapes extend it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import java.io.File;

public class g_2 {
    /** Packs two values: the first in the high 32 bits, the second in the low 32 bits. */
    public static long a(int first, int second) {
        return ((long) first << 32) | (second & 0xffffffffL);
    }

    public static long a(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xffffffffL);
    }

    /** A coordinate as whole pixels. */
    public static int S(int value) {
        return value;
    }

    public static int S(float value) {
        return Math.round(value);
    }

    /** The file that keeps a tab's back/forward list. */
    public static File D(Object tabId, Object owner) {
        return new File(System.getProperty("java.io.tmpdir"), "tab_" + tabId + ".bfl");
    }
}
