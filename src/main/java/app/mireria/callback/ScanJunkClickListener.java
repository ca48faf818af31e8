/*
 * Closes the usage-access dialog when clicked and, if built with the start flag set, then starts
 * junk cleaning in the host activity. Nothing happens if the dialog is no longer attached.
 */
package app.mireria.callback;

import android.view.View;

import ora.lib.mireria.ui.activity.ScanJunkActivity;

public final class ScanJunkClickListener implements View.OnClickListener {

    public final ScanJunkActivity.AskForUsageAccessDialogFragment dialogFragment;

    /**
     * Fixed when the listener is built, so each button decides once whether its click also starts
     * cleaning.
     */
    public final boolean startScanAfterDismiss;

    public ScanJunkClickListener(ScanJunkActivity.AskForUsageAccessDialogFragment dialogFragment, boolean startScanAfterDismiss) {
        this.dialogFragment = dialogFragment;
        this.startScanAfterDismiss = startScanAfterDismiss;
    }

    @Override
    public final void onClick(View view) {
        ScanJunkActivity.AskForUsageAccessDialogFragment dialogFragment = this.dialogFragment;
        ScanJunkActivity activity = (ScanJunkActivity) dialogFragment.getActivity();
        if (activity != null) {
            // The dialog is dismissed before cleaning starts, and both steps use the same non-null
            // activity.
            dialogFragment.dismissSafely(activity);
            if (startScanAfterDismiss) {
                activity.startCleanJunk();
            }
        }
    }
}
