/*
 * Runnable that hides the count-down ring and number, shows the close icon and sets the button's
 * enabled flag. It changes views, so it must run on the UI thread.
 */
package ora.lib.ads.ui.view;

import android.view.View;

/** Ends the close button's count-down: the ring gives way to the close icon and taps are taken. */
public final class CountDownTask implements Runnable {
    public final CountDownProgressButton button;

    public CountDownTask(CountDownProgressButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.progressBar.setVisibility(View.GONE);
        button.numberText.setVisibility(View.GONE);
        button.closeIcon.setVisibility(View.VISIBLE);
        button.enabled = true;
    }
}
