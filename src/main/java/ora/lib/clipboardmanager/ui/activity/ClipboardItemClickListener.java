/*
 * Routes a popup-menu choice for one history entry to the activity's presenter: action id 1 edits
 * the clip, and any other id deletes it.
 */
package ora.lib.clipboardmanager.ui.activity;

import clipboard.mvp.ClipContentView;

import ora.lib.clipboardmanager.model.ClipContent;

import app.ui.widget.ActionPopupMenu;

public final class ClipboardItemClickListener implements ActionPopupMenu.ItemClickListener {
    public final ClipboardManagerActivity activity;
    public final ClipContent clipContent;

    public ClipboardItemClickListener(ClipboardManagerActivity activity, ClipContent clipContent) {
        this.activity = activity;
        this.clipContent = clipContent;
    }

    @Override
    public void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        ClipContent clip = this.clipContent;
        ClipboardManagerActivity activity = this.activity;
        // Every id other than 1 falls through to delete, so a new menu action needs its own branch
        // before the else.
        if (actionItem.id == 1) {
            ((ClipContentView) activity.presenterHolder.get()).onEditClip(clip);
        } else {
            ((ClipContentView) activity.presenterHolder.get()).onDeleteClip(clip);
        }
    }
}
