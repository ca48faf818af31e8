/*
 * Reacts to the popup menu on the realtime virus-detected screen. Only the item with id 1 does
 * anything: it passes a new DisableAntivirusDialog to F with the tag
 * ConfirmDisableRealtimeScanDialogFragment. Every other item is ignored.
 */
package app.ui.callback2;

import app.ui.widget.ActionPopupMenu;

import antivirus.dialog.DisableAntivirusDialog;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

public final class RealtimeScanDialogListener implements ActionPopupMenu.ItemClickListener {
    public final RealtimeVirusDetectedActivity activity;

    public RealtimeScanDialogListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        if (actionItem.id == 1) {
            new DisableAntivirusDialog().F(activity, "ConfirmDisableRealtimeScanDialogFragment");
        }
    }
}
