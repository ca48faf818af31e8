/*
 * Handles a tap on the locking view's forgot-password menu item. target is cast to LockingView,
 * and lockingCallback receives menu action 1 before the menu's PopupWindow is dismissed. The click
 * acts the same whatever kind holds.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import ora.lib.applock.ui.view.LockingView;

/**
 * Click on an item of the locking view's title-bar menu that asks the lock's callback to act. Kind
 * 15 is "forgot password" (menu action 1): it reports the action, then closes the popup.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a LockingView, or the cast throws ClassCastException.
        LockingView lockingView = (LockingView) this.target;
        // The action is reported before the popup closes; a popup that was never shown is null.
        lockingView.lockingCallback.onMenuAction(1);
        PopupWindow popupWindow = lockingView.getPopupMenu().menuListener;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
