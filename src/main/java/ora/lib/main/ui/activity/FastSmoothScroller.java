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

    /**
     * Computes the scroll vector from the unit direction given by the two helpers below. Time is
     * derived from the Euclidean length, so 3 and 4 give 5. No action is taken when the time is
     * not positive.
     */
    @Override
    public final void c(View targetView, RecyclerView.SmoothScroller.Action action) {
        final int dx = f(calculateXScrollDistance(), targetView);
        final int dy = g(calculateYScrollDistance(), targetView);
        final double distance = Math.sqrt((dx * dx) + (dy * dy));
        final int time = j((int) distance);
        if (time > 0) {
            action.b(-dx, -dy, this.i, time);
        }
    }

    /**
     * Returns only -1, 0 or 1 from the sign of the x component of k. Both helpers return 0 when k
     * is null.
     */
    private int calculateXScrollDistance() {
        int scrollDistance = 0;
        if (k != null) {
            float proposedXVelocity = k.x;
            if (proposedXVelocity != 0) {
                scrollDistance = proposedXVelocity > 0 ? 1 : -1;
            }
        }
        return scrollDistance;
    }

    private int calculateYScrollDistance() {
        int scrollDistance = 0;
        if (k != null) {
            float proposedYVelocity = k.y;
            if (proposedYVelocity != 0) {
                scrollDistance = proposedYVelocity > 0 ? 1 : -1;
            }
        }
        return scrollDistance;
    }

    /**
     * Speed scales inversely with screen density. At 440 dpi this returns about 4.55.
     */
    @Override
    public final float h(DisplayMetrics displayMetrics) {
        return 2000f / displayMetrics.densityDpi;
    }

    @Override
    public final int i(int dx) {
        return j(dx);
    }
}
