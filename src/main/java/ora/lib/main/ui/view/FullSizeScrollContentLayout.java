/*
 * Vertical content layout that must sit directly in a FullSizeScrollView and stretches its first
 * child to at least the scroll view's height. During its own measure pass it reads the height spec
 * that the parent stored just before measuring. It then grows its own measured height by whatever
 * extra height the child gains.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class FullSizeScrollContentLayout extends LinearLayout {

    public FullSizeScrollContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 1 is LinearLayout's vertical orientation.
        this.setOrientation(1);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewParent parent = this.getParent();
        if (parent instanceof FullSizeScrollView) {
            FullSizeScrollView scrollView = (FullSizeScrollView)parent;
            View child = this.getChildAt(0);
            // From here the height-spec parameter is reused to hold plain pixel heights, not a
            // spec.
            heightMeasureSpec = child.getMeasuredHeight();
            int viewportHeight = MeasureSpec.getSize(scrollView.getHeightMeasureSpec());
            if (heightMeasureSpec < viewportHeight) {
                // Stretch the first child to the full height of the scroll view
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewportHeight, MeasureSpec.EXACTLY));
                // Extra height the child gained: a 300px child in an 800px viewport is remeasured
                // to 800, so 500 is added to this layout's own height.
                heightMeasureSpec = child.getMeasuredHeight() - heightMeasureSpec;
                this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredHeight() + heightMeasureSpec);
            }
        } else {
            // The viewport height comes only from FullSizeScrollView, so any other parent makes
            // measuring fail.
            throw new IllegalStateException("Parent should be FullSizeScrollView");
        }
    }
}
