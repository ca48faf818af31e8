/*
 * Dismiss listener that show attaches to the platform PopupMenu, holding the owning
 * ActionPopupMenu.
 */
package app.ui.widget;

import android.widget.PopupMenu;

public final class PopupMenuDismissListener implements PopupMenu.OnDismissListener {

    public final ActionPopupMenu owner;

    public PopupMenuDismissListener(ActionPopupMenu owner) {

        this.owner = owner;
    }

    @Override
    public void onDismiss(PopupMenu popupMenu) {
        final ActionPopupMenu.ItemClickListener listener = owner.listener;
    }
}
