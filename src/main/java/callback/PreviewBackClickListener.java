/*
 * Click handler for the recycled-photo preview's back arrow. It finishes the preview activity,
 * which closes that screen.
 */
package callback;

import android.view.View;

import ora.lib.alvavel.ui.activity.RecycledPhotoPreviewActivity;

/**
 * The back arrow of the recycled-photo preview: closes it.
 */
public final class PreviewBackClickListener implements View.OnClickListener {
    public final RecycledPhotoPreviewActivity activity;

    public PreviewBackClickListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
