// Stand-in for an internal class of the Moloco SDK (not served here).
// Small geometry and file helpers of the ad renderer; the corner shapes extend it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;
import android.view.View;

import java.io.File;

import app.analytics.AppContext;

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

    /**
     * The file that keeps a tab's back/forward list: filesDir/tab_back_forward/<tabId>. The owner
     * gives the context when it is one (or a view); else the running application does.
     */
    public static File D(Object tabId, Object owner) {
        Context context = owner instanceof Context ? (Context) owner
                : owner instanceof View ? ((View) owner).getContext() : AppContext.context;
        File dir = context == null ? new File(System.getProperty("java.io.tmpdir"))
                : new File(context.getFilesDir(), "tab_back_forward");
        dir.mkdirs();
        return new File(dir, String.valueOf(tabId));
    }

    /** The file that keeps a tab's thumbnail: filesDir/tab_thumbnails/<tabId>.jpg. */
    public static File K(long tabId, Context context) {
        return new File(new File(context.getFilesDir(), "tab_thumbnails"), tabId + ".jpg");
    }
}
