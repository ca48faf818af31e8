/*
 * A touch listener whose behavior is fixed by kind: kind 0 returns whatever M6.a returns for the
 * view and event, and every other kind returns true.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.M6;

import app.analytics.Logger2;

import ui.appmanager.AppListFragment;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return M6.a(view, motionEvent);
            default: {
                Logger2 log = AppListFragment.LOG;
                // Every other touch is consumed.
                return true;
            }
        }
    }
}
