/*
 * Mutable fields shared between an ads button's drawing code and the flashRunnable posted to end a
 * pause. The runnable clears delaying and invalidates the view, which causes the next draw. If
 * view is null it only clears the flag.
 */
package ads;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The state of the light band that sweeps across an ads button: where it is, how far it moves
 * each frame, and whether it waits between two sweeps.
 */
public final class FlashState {
    public View view;
    public Paint paint;
    public Path path;
    public int step;
    public int position;
    public boolean enabled;
    /** The first frame schedules the first sweep. */
    public boolean startPending = true;
    public boolean delaying;

    /** Ends the wait between two sweeps and draws the next one. */
    public final Runnable flashRunnable = () -> {
        delaying = false;
        if (view != null) {
            view.invalidate();
        }
    };
}
