/*
 * Forwards taps to the bar's onContinue callback, whatever kind holds.
 */
package listeners;

import android.view.View;

import ora.lib.ads.ui.view.NativeAppOpenTopBar;

/** A tap on the app-open screen's top bar: it reaches the callback only once the bar is clickable. */
public final class TopBarClickListener implements View.OnClickListener {
    public final NativeAppOpenTopBar bar;
    public final int kind;

    public TopBarClickListener(NativeAppOpenTopBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read at tap time, so taps while the bar is not clickable or has no
        // callback are dropped.
        if (bar.clickable && bar.callback != null) {
            bar.callback.onContinue();
        }
    }
}
