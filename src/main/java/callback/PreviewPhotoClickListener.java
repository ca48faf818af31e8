/*
 * Flips the preview activity's showingBars flag on every tap and applies the new value to the
 * title bar container.
 */
package callback;

import android.view.View;

import ora.lib.alvavel.ui.activity.RecycledPhotoPreviewActivity;

/**
 * A tap on the recycled photo shows or hides the title bar over it.
 */
public final class PreviewPhotoClickListener implements View.OnClickListener {
    public final RecycledPhotoPreviewActivity activity;

    public PreviewPhotoClickListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showingBars = !activity.showingBars;
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        activity.titleBarContainer.setVisibility(activity.showingBars ? View.VISIBLE : View.GONE);
    }
}
