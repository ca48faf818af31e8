/*
 * A mutable holder for the context and bottom offset that ShowToastTask reads when it runs.
 */
package applock.anim;

import android.content.Context;

public final class ToastParams {
    /**
     * Pixel offset of the toast from the bottom edge.
     */
    public int yOffset;
    public Context context;
}
