/*
 * Handles a click on the title bar's search back button by casting target according to kind.
 */
package search;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;

/**
 * Click listener of the title bar's search back button; {@code kind} selects the screen.
 * Kind 10: the permission manager, whose title bar goes back to view mode.
 */
public final class SearchActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Unknown kinds fall into the same branch as kind 10, so target must be a
        // PermissionManagerMainActivity, or the cast throws ClassCastException.
        switch (kind) {
            case 10:
            default:
                ((PermissionManagerMainActivity) target).titleBar.setTitleMode(TitleBar.TitleMode.View);
                return;
        }
    }
}
