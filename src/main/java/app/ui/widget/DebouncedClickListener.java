/*
 * Wraps a click listener and drops any click that comes within 500 ms of the last click it passed
 * on.
 */
package app.ui.widget;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {

    private final static long DEBOUNCE_INTERVAL = 500L;

    public final View.OnClickListener delegate;
    public long lastClickTime = 0L;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long time = SystemClock.elapsedRealtime();
        // Only accepted clicks update lastClickTime, so rapid taps cannot stretch the window:
        // after a click accepted at 1000 ms, one at 1400 is dropped and one at 1600 passes.
        final boolean debounced = time - lastClickTime < DEBOUNCE_INTERVAL;
        if (debounced) {
            return;
        }
        lastClickTime = time;
        delegate.onClick(v);
    }
}
