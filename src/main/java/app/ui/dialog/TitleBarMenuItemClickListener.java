/*
 * Runs a popup menu item: unless the item is disabled, it dismisses and clears the title bar's
 * popup, then performs the item's action with the clicked view.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarMenuItemClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public final TitleBar.MenuItem item;

    public TitleBarMenuItemClickListener(TitleBar titleBar, TitleBar.MenuItem item, int index) {
        this.titleBar = titleBar;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int flags = TitleBar.FLAGS;
        TitleBar titleBar = this.titleBar;
        titleBar.getClass();
        TitleBar.MenuItem item = this.item;
        // A disabled item does nothing, and the popup stays open.
        if (!item.disabled) {
            PopupWindow popupWindow = titleBar.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
                // Nulling the field records that no popup is open. Because dismissal comes first,
                // the action runs with the menu already closed.
                titleBar.popupWindow = null;
            }
            TitleBar.MenuAction action = item.action;
            if (action != null) {
                action.perform(view);
            }
        }
    }
}
