package ora.lib.common.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered as enabled, it consumes the back press so the web page cannot be left with back.
 */
public final class UsbFlashDiskBackCallback extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
        // Back presses are consumed without any action
    }

    public UsbFlashDiskBackCallback(boolean enabled) {
        super(enabled);
    }
}
