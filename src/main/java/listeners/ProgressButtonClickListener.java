/*
 * Forwards clicks to the button's onClose callback, whatever kind holds.
 */
package listeners;

import android.view.View;

import ora.lib.ads.ui.view.CountDownProgressButton;

/** A tap on the count-down close button: it reaches the callback only once the button is enabled. */
public final class ProgressButtonClickListener implements View.OnClickListener {
    public final CountDownProgressButton button;
    public final int kind;

    public ProgressButtonClickListener(CountDownProgressButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read at click time, so clicks that come before the button is enabled or
        // has a callback are dropped.
        if (button.enabled && button.callback != null) {
            button.callback.onClose();
        }
    }
}
