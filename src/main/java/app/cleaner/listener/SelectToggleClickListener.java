/*
 * Toggles whether the image currently shown in the viewer is selected. A click removes currentFile
 * from the photo group's selected files if present and adds it otherwise, so repeated clicks
 * alternate. It then asks the activity to refresh its selection state.
 */
package app.cleaner.listener;

import android.view.View;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class SelectToggleClickListener implements View.OnClickListener {
    public final WhatsAppCleanerImageViewActivity activity;

    public SelectToggleClickListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhatsAppCleanerImageViewActivity imageActivity = this.activity;
        if (imageActivity.photoGroup.selectedFiles.contains(imageActivity.currentFile)) {
            imageActivity.photoGroup.selectedFiles.remove(imageActivity.currentFile);
        } else {
            imageActivity.photoGroup.selectedFiles.add(imageActivity.currentFile);
        }

        imageActivity.updateSelectionState();
    }
}
