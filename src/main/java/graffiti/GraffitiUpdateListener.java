/*
 * Drives a GraffitiView from a ValueAnimator. On each frame it passes the animated value to
 * setPhase, sets the stroke width by linear interpolation between the two widths, then redraws.
 */
package graffiti;

import android.animation.ValueAnimator;

import ora.lib.telsara.ui.view.GraffitiView;

public final class GraffitiUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final GraffitiView view;
    public final float startWidth;
    public final float endWidth;

    public GraffitiUpdateListener(GraffitiView view, float startWidth, float endWidth) {
        this.view = view;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield floats, as ofFloat does. Any other value type fails the cast.
        float factor = (float) animation.getAnimatedValue();
        view.setPhase(factor);
        // With widths 2 and 10, a value of 0.5 gives 2 + 8 × 0.5 = 6.
        view.paint.setStrokeWidth(startWidth + (endWidth - startWidth) * factor);
        view.invalidate();
    }
}
