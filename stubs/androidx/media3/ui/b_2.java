// Stand-in for a media3-ui internal class under its shortened name: the player's time bar, whose
// scrubber the app's listeners scale (F), hide (G) and redraw within its bounds (a).
package androidx.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class b_2 extends View {
    public boolean shown = true;
    /** The bar's progress bounds, redrawn on each scrubber change. */
    public final Rect a = new Rect();
    /** Animates the scrubber scale F. */
    public final ValueAnimator E = new ValueAnimator();
    public float F = 1.0f;
    /** True while the scrubber is hidden. */
    public boolean G;

    public b_2(Context context) {
        super(context);
        E.addUpdateListener(animation -> {
            F = (Float) animation.getAnimatedValue();
            invalidate(a);
        });
    }

    /** Hides the scrubber, animated or at once. */
    public void e(boolean animate) {
        shown = false;
        if (E.isStarted()) {
            E.cancel();
        }
        G = true;
        if (animate) {
            E.setFloatValues(F, 0.0f);
            E.setDuration(250L);
            E.start();
        } else {
            F = 0.0f;
            invalidate(a);
        }
    }
}
