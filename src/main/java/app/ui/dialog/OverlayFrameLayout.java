/*
 * A frame layout that claims any touch reaching its own onTouchEvent, so touches its children
 * leave unhandled stop here.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class OverlayFrameLayout extends FrameLayout {
    /**
     * Passes 0 as the default style attribute, the form used when inflating from XML.
     */
    public OverlayFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public OverlayFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Consumes every touch so nothing underneath receives it.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
