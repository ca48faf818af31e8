/*
 * Smooth-scrolls a RecyclerView to a target view in a single move: once the target is laid out, it
 * measures the offset that brings it into view, turns the straight-line distance into a duration,
 * and runs the whole move with the deceleration interpolator.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class FastSmoothScroller extends LinearSmoothScroller {
    public FastSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // The -1, 0 or 1 passed here is the library's snap preference: align to the start, align
        // to the end, or whichever needs the least movement.
        final int dx = calculateDxToMakeVisible(targetView, calculateXScrollDistance());
        final int dy = calculateDyToMakeVisible(targetView, calculateYScrollDistance());
        final double distance = Math.sqrt((dx * dx) + (dy * dy));
        // The duration is distance times milliseconds per pixel; at 480 dpi that is 2000/480 ≈
        // 4.17 ms per pixel, so a 300 px move takes about 1250 ms.
        final int time = calculateTimeForScrolling((int) distance);
        // A zero time means the target is already in place, so the action is left as it was.
        if (time > 0) {
            action.update(-dx, -dy, time, this.mDecelerateInterpolator);
        }
    }

    /**
     * Returns only -1, 0 or 1 from the sign of the x component of mTargetVector. Both helpers return 0
     * when it is null.
     */
    private int calculateXScrollDistance() {
        int scrollDistance = 0;
        if (mTargetVector != null) {
            float proposedXVelocity = mTargetVector.x;
            if (proposedXVelocity != 0) {
                scrollDistance = proposedXVelocity > 0 ? 1 : -1;
            }
        }
        return scrollDistance;
    }

    private int calculateYScrollDistance() {
        int scrollDistance = 0;
        if (mTargetVector != null) {
            float proposedYVelocity = mTargetVector.y;
            if (proposedYVelocity != 0) {
                scrollDistance = proposedYVelocity > 0 ? 1 : -1;
            }
        }
        return scrollDistance;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 2000f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForDeceleration(int dx) {
        // The deceleration phase lasts exactly as long as a linear scroll over the same distance.
        return calculateTimeForScrolling(dx);
    }
}
