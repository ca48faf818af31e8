// Stand-in for the fast scroller's default animation helper (the served
// me.zhanghai.android.fastscroll keeps it private): the list view the scrollbar lies on, whether
// the scrollbar is shown, and the interpolator its hide animation uses.
package overlay;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public class OverlayHost {
    public static final Interpolator interpolator = new FastOutLinearInInterpolator();
    public View rootView;
    public boolean shown;
}
