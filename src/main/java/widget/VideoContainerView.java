/*
 * A FrameLayout that reports every touch that reaches it as handled.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a web page's full-screen video over the whole window; touches stay in it and never reach
 * the page below.
 */
public class VideoContainerView extends FrameLayout {

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes each event reaching this view, including ones its children leave
        // unhandled, so none falls through to the views behind it.
        return true;
    }
}
