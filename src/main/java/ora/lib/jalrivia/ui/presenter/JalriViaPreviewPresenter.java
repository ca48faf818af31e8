/*
 * Produces a preview of one photo at a chosen compression quality: the view is told to drop the
 * photo at once, the preview is built on a pool thread, and the result goes back to the view on
 * the main thread.
 */
package ora.lib.jalrivia.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.ThreadPools;

import mvp.BaseView;

import app.photo.PhotoCompressor;

import gallery.model.ImageModel;

import contract.ItemActionPresenter;
import brarerix.ItemSelectionView;

import mvp.BasePresenter;

public class JalriViaPreviewPresenter extends BasePresenter implements ItemActionPresenter {
    public PhotoCompressor manager;
    /** The same compressor, as the compress task reads it. */
    public PhotoCompressor photoCompressor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void attachView(final BaseView view) {
        // Casts to ItemSelectionView; both fields end up holding the same instance.
        manager = PhotoCompressor.getInstance(((ItemSelectionView) view).getContext());
        photoCompressor = manager;
    }

    @Override
    public final void showItemAt(final ImageModel photo, final int quality) {
        ItemSelectionView view = (ItemSelectionView) attachedView;
        if (view == null) return;
        Context context = view.getContext();
        if (context == null) return;
        // Deselection runs before the preview work starts, so the view clears the old image even
        // when no preview comes back.
        view.onItemDeselected(photo);
        ThreadPools.highPriorityPool.execute(() -> {
            ImageModel previewPhoto = manager.previewPhoto(photo, quality);
            // A null preview ends the task with no further call to the view.
            if (previewPhoto == null) return;
            mainHandler.post(() -> view.onItemSelected(previewPhoto));
        });
    }
}
