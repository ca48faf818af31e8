/*
 * Popup dismiss listener that picks its target's type by a tag: with 0 it casts target to
 * ActionPopupMenu and reads its listener, and with any other value it casts target to TitleBar. A
 * target of the wrong type throws ClassCastException when the popup closes.
 */
package app.ui.widget;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(Object target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        switch (type) {
            case 0:
                ActionPopupMenu me = (ActionPopupMenu) target;
                ActionPopupMenu.ItemClickListener listener = me.listener;
                break;
            default:
                TitleBar titleBar = (TitleBar) target;
                titleBar.getClass();
                break;
        }
    }
}
