/*
 * Keeps the remove button enabled only while the adapter has at least one selected app. Each
 * selection change rechecks this, so the button always follows the selection.
 */
package selmemex.listeners;

import android.widget.Button;

import app.list2.SelectableAdapter;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

public final class RemoveGameButtonStateListener implements SelectableAdapter.SelectionListener {
    public final RemoveGameActivity activity;
    public final Button button;

    public RemoveGameButtonStateListener(RemoveGameActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onSelectionChanged() {
        this.button.setEnabled(!this.activity.adapter.selectedApps.isEmpty());
    }
}
