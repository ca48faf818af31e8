package ora.lib.telsara.ui.activity;

import androidx.activity.OnBackPressedCallback;

// Swallows the back press while the guide is shown
public final class PermissionGuideBackCallback extends OnBackPressedCallback {

    /**
     * The flag is passed to OnBackPressedCallback as its enabled state; while it is true, back
     * presses are consumed.
     */
    public PermissionGuideBackCallback(boolean z) {
      super(z);
    }

    @Override
    public final void handleOnBackPressed() { }
}
