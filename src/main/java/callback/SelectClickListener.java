/*
 * Toggles whether the viewer's current photo is in its group's selection, then refreshes the
 * select mark.
 */
package callback;

import android.view.View;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * The select mark of the similar-photo viewer: adds the photo shown to its group's selection, or
 * takes it out.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final AlvaVelImageViewActivity activity;

    public SelectClickListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // remove returns false when the photo was not selected, so this one call both tests and
        // unselects. The photo is added only in the not-selected case.
        if (!activity.photoGroup.selectedPhotos.remove(activity.currentPhoto)) {
            activity.photoGroup.selectedPhotos.add(activity.currentPhoto);
        }
        activity.updateSelectState();
    }
}
