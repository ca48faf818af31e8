/*
 * Turns a quick, nearly still touch on a view into a click on another image view. It does this by
 * remembering the down time and position and comparing them on release.
 */
package ora.lib.garvevel.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class TapClickListener implements View.OnTouchListener {
    public final ImageView targetView;
    public float downX;
    public float downY;
    /**
     * The time and position of the last ACTION_DOWN, compared against on ACTION_UP.
     */
    public long downTime;

    public TapClickListener(ImageView targetView) {
        this.targetView = targetView;
    }

    // A short touch that barely moves is forwarded as a click on the target view
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                float upX = event.getX();
                float upY = event.getY();
                long timeSinceDown = upTime - downTime;
                float moveDistanceX = Math.abs(upX - downX);
                float moveDistanceY = Math.abs(upY - downY);
                // A tap counts only if it lasted under 200 ms and moved under 10 pixels on each
                // axis. For example, a release 150 ms later and 6 px to the side clicks; one 250
                // ms later does not.
                if (timeSinceDown < 200 && moveDistanceX < 10 && moveDistanceY < 10) {
                    targetView.performClick();
                }
                break;
        }
        // Every event is reported as consumed, including moves, so the touched view's own touch
        // handling does not run.
        return true;
    }
}
