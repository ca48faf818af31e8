/*
 * Back-press callback with an empty handler; while enabled, it takes back presses and does
 * nothing.
 */
package ora.lib.antivirus.ui.activity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean isEnabled) {
        super(isEnabled);
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
    }
}
