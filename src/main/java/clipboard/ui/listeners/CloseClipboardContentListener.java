/*
 * Closes the clipboard content screen by finishing the activity it was built with; the clicked
 * view is not used.
 */
package clipboard.ui.listeners;

import android.view.View;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

public final class CloseClipboardContentListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity contentActivity;

    public CloseClipboardContentListener(ClipboardManagerContentActivity contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.contentActivity.finish();
    }
}
