/*
 * Opens the usage-access request dialog on the scan activity when a group's grant-permission view
 * is clicked.
 */
package app.mireria.ui;

import android.view.View;

import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivityCallback;

public final class UsageAccessClickListener implements View.OnClickListener {

    public final MireRiaAdapter adapter;

    public UsageAccessClickListener(MireRiaAdapter adapter, final int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Without a listener there is no activity to host the dialog, so the click does nothing.
        final MireRiaAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            ScanJunkActivity activity = ((ScanJunkActivityCallback) listener).activity;
            ScanJunkActivity.AskForUsageAccessDialogFragment.newInstance(false).showDialog(activity, "AskForUsageAccessDialogFragment");
        }
    }
}
