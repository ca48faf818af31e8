/*
 * Makes any touch on the views it is attached to hide the viewer's info panel; returning true
 * consumes the event so nothing beneath receives it.
 */
package app.cleaner.listener;

import android.view.MotionEvent;
import android.view.View;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class ImageTouchListener implements View.OnTouchListener {
    public final WhatsAppCleanerImageViewActivity activity;

    public ImageTouchListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.hideInfoPanel();
        return true;
    }
}
