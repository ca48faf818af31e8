/*
 * Reacts to items of the realtime virus alert's popup menu.
 */
package menuhandlers;

import antivirus.dialog.DisableAntivirusDialog;

import app.ui.widget.ActionPopupMenu;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

/**
 * The "more" menu of the realtime virus alert: its one item, "disable", asks to confirm turning
 * realtime protection off.
 */
public final class VirusMenuHandler implements ActionPopupMenu.ItemClickListener {
    public final RealtimeVirusDetectedActivity activity;

    public VirusMenuHandler(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        // Other item ids are ignored, and nothing is shown once the activity is finishing, since a
        // dialog added then would be torn down with it.
        if (actionItem.id == 1 && !activity.isFinishing()) {
            // The tag names the dialog fragment so the fragment manager can find it later.
            new DisableAntivirusDialog().show(activity.getSupportFragmentManager(), "DisableAntivirusDialogFragment");
        }
    }
}
