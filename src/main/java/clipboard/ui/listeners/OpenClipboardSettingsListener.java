/*
 * Starts the clipboard settings screen from the clipboard content screen whenever h is called; the
 * passed view is ignored.
 */
package clipboard.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

public final class OpenClipboardSettingsListener implements TitleBar.h_2 {
    public final ClipboardManagerContentActivity contentActivity;

    public OpenClipboardSettingsListener(ClipboardManagerContentActivity contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public final void h(View view) {
        // The activity serves as the Context, so the explicit Intent needs no new-task flag.
        Context context = this.contentActivity;
        context.startActivity(new Intent(context, ClipboardManagerSettingsActivity.class));
    }
}
