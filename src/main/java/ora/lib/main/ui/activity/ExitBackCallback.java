package ora.lib.main.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered as enabled, this callback captures every back press for its owner's lifecycle.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public ExitBackCallback(boolean enabled) {
        super(enabled);
    }

    // Intentionally does nothing, which consumes the back press
    @Override
    public final void handleOnBackPressed() {
    }
}
