/*
 * Closes the clipboard settings screen by finishing the activity it was built with, whichever view
 * was clicked.
 */
package clipboard.ui.listeners;

import android.view.View;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

public final class CloseClipboardSettingsListener implements View.OnClickListener {
    public final ClipboardManagerSettingsActivity settingsActivity;

    public CloseClipboardSettingsListener(ClipboardManagerSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.settingsActivity.finish();
    }
}
