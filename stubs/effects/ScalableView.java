// Stand-in for a bundled UI library's animated holder (a renamed library internal): the view that
// the app's scale and fade update listeners change.
package effects;

import android.view.View;

public class ScalableView implements ScaleTarget, AlphaTarget {
    public final View targetView;

    public ScalableView(View targetView) {
        this.targetView = targetView;
    }
}
