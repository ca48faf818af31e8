/*
 * Forwards every touch on the view to za_2.a and returns its result as whether the touch was
 * consumed.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.za_2;

public final class ForwardingTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return za_2.a(view, event);
    }
}
