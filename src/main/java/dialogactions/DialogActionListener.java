/*
 * Handles a confirm dialog's positive button according to its kind. For kind 1 it asks the
 * break-in alert screen's presenter to act; any other kind does nothing.
 */
package dialogactions;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.presenter.MapDataView;

import ora.lib.applock.ui.activity.BreakInAlertListActivity;

/**
 * Positive button of an app lock confirm dialog; kind selects the action, and target must be the
 * dialog of that kind. Kind 1: clear all break-in alerts.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // The cast throws ClassCastException if target is not the clear-alerts dialog, so only
            // that dialog may be paired with kind 1.
            BreakInAlertListActivity.ClearAlertsConfirmDialog confirmDialog = (BreakInAlertListActivity.ClearAlertsConfirmDialog) target;
            FragmentActivity activity = confirmDialog.getActivity();
            // Nothing happens once the dialog has lost its activity.
            if (activity instanceof BreakInAlertListActivity) {
                // The presenter deletes every report and its photo off the main thread.
                ((MapDataView) ((BreakInAlertListActivity) activity).presenterHolder.getPresenter()).hideEmpty();
            }
        }
    }
}
