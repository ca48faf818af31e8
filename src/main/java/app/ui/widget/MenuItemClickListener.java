/*
 * Passes clicks in the platform PopupMenu to the listener of an ActionPopupMenu.
 */
package app.ui.widget;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ActionPopupMenu owner;

    public MenuItemClickListener(ActionPopupMenu owner) {

        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final ActionPopupMenu me = owner;
        if (me.listener != null) {
            // The listener gets a new ActionItem with only the menu item's id and title, so
            // iconRes and checked stay at their defaults. Returning true marks the click handled
            // even when there is no listener.
            ActionPopupMenu.ActionItem actionItem = new ActionPopupMenu.ActionItem(item.getItemId(), item.getTitle().toString());

            me.listener.onItemClick(actionItem);
        }
        
        return true;
    }
}
