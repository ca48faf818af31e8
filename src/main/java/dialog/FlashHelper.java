/*
 * Holds the shared state that a flashing button's drawing code reads and writes each frame;
 * runnable is posted to end the wait between sweeps.
 */
package dialog;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The state of the light band that sweeps across a flashing button: its paint and path, where it
 * is (offset) and how far it moves each frame (step). Between sweeps the band waits; runnable ends
 * the wait and starts the next sweep.
 */
public final class FlashHelper {
    public View view;
    public Paint paint;
    public Path path;
    public int step;
    public int offset;
    public boolean enabled = true;
    public boolean waiting;
    /** True starts the first sweep after the wait rather than at once. */
    public boolean reset = true;

    /**
     * Clears waiting and asks the view to redraw, so the next frame draws the new sweep; with a
     * null view it only clears the flag.
     */
    public final Runnable runnable = () -> {
        waiting = false;
        if (view != null) view.invalidate();
    };
}
