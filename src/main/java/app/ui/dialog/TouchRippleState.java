/*
 * Holds drawing state for a touch ripple on a host view. Its runnable clears the
 * pending-invalidate flag and asks a non-null host to redraw through postInvalidate, which may be
 * called off the UI thread.
 */
package app.ui.dialog;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class TouchRippleState {
    public Paint paint;
    public Path path;
    public int maxRadius;
    public View hostView;
    public int pressCount = 0;
    public boolean invalidatePending = false;
    public boolean enabled = true;
    public boolean visible = true;

    public final Runnable invalidateRunnable = new Runnable() {
        @Override
        public final void run() {
            invalidatePending = false;
            View host = hostView;
            if (host != null) {
                host.postInvalidate();
            }
        }
    };
}
