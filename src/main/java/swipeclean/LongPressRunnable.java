/*
 * Converts the touch point captured when the press started into fractions of the displayed photo's
 * rectangle and hands them to the activity's zoom.
 */
package swipeclean;

import android.graphics.RectF;

import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;

/**
 * Fires when a finger has rested on the swipe card's photo long enough: the magnifier opens over
 * the part of the photo under the finger.
 */
public final class LongPressRunnable implements Runnable {
    public final SwipeCleanOperationActivity activity;
    public final float x;
    public final float y;

    public LongPressRunnable(SwipeCleanOperationActivity activity, float x, float y) {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        RectF rect = activity.imageRect;
        // Does nothing if the image rectangle is not known yet or the finger has already lifted
        // before the delay ran out.
        if (rect == null || !activity.isTouching) {
            return;
        }
        // For example, with left 100 and width 400, x = 300 gives (300 - 100) / 400 = 0.5, the
        // horizontal middle.
        activity.updateZoom((x - rect.left) / rect.width(), (y - rect.top) / rect.height());
    }
}
