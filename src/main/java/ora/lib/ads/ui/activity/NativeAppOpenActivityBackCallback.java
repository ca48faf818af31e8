package ora.lib.ads.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled back handler that consumes every back press, so the system back action never closes the
 * app-open screen.
 */
public final class NativeAppOpenActivityBackCallback extends OnBackPressedCallback {
    public NativeAppOpenActivityBackCallback(boolean enabled) {
        super(enabled);
    }

    // Back presses are ignored while the ad is shown
    @Override
    public final void handleOnBackPressed() {
    }
}
