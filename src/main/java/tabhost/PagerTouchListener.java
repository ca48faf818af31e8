/*
 * Consumes every touch by returning true, so the view it is set on never handles the events
 * itself.
 */
package tabhost;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches on a pager whose swiping is switched off, so pages change only by tab.
 */
public final class PagerTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
