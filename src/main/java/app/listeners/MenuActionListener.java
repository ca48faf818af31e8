/*
 * Handles a tap on one item of the locking view's popup menu. target is cast to LockingView, menu
 * action 3 goes to its lockingCallback, and the menu's PopupWindow is dismissed if it exists. The
 * click acts the same whatever kind holds.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import ora.lib.applock.ui.view.LockingView;

/**
 * Click on an item of the locking view's title-bar menu: reports the menu action to the lock's
 * callback, then closes the popup. Kind 17 is "do not lock" (menu action 3).
 */
public final class MenuActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a LockingView, or the cast throws ClassCastException.
        LockingView lockingView = (LockingView) this.target;
        // The action is reported before the popup closes; a popup that was never shown is null.
        lockingView.lockingCallback.onMenuAction(3);
        PopupWindow popupWindow = lockingView.getPopupMenu().menuListener;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
