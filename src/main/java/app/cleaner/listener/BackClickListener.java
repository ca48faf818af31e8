/*
 * Closes the image viewer screen on click: onClick calls finish() on the
 * WhatsAppCleanerImageViewActivity passed to the constructor, with no further checks.
 */
package app.cleaner.listener;

import android.view.View;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WhatsAppCleanerImageViewActivity activity;

    public BackClickListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
