package ora.lib.main.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * A callback that is enabled but does nothing, so it consumes back presses.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    // Back presses are swallowed while the landing screen is shown.
    @Override
    public final void handleOnBackPressed() {
    }
}
