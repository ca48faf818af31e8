/*
 * Compresses a list of photo ids one at a time on a pool thread, posting a progress count to the
 * view after each photo and a summary with size totals at the end. A CancelFlag shared between
 * that worker and onCleanFinished lets the run be stopped between photos; its volatile field makes
 * a write on one thread visible to the loop on another. The totals live on the shared
 * PhotoCompressor, which the worker resets and the posted callbacks read.
 */
package ora.lib.jalrivia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.analytics.ThreadPools;

import app.photo.PhotoCompressor;

import mvp.BaseView;

import contract.CleanProgressPresenter;
import brarerix.ProgressReportView;

import mvp.BasePresenter;

public class PhotoCompressingPresenter extends BasePresenter implements CleanProgressPresenter {
    public PhotoCompressor manager;

    public PhotoCompressingPresenter() {
        cancelFlag = null;
    }

    /**
     * Points at the flag of the latest run; onCleanFinished cancels it and clears this field.
     */
    public CancelFlag cancelFlag;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void attachView(final BaseView view) {
        manager = PhotoCompressor.getInstance(((ProgressReportView) view).getContext());
    }

    @Override
    public final void onCleanFinished() {
        if (cancelFlag != null) {
            // Setting cancelled stops the worker at its next check, before the next photo or
            // before the completion post.
            cancelFlag.cancelled = true;
            cancelFlag = null;
        }
    }

    @Override
    public final void onFilesDeleted(final long[] photos, final int quality) {
        // The screen shows the compressing phase before the first photo is done.
        ProgressReportView startView = (ProgressReportView) attachedView;
        if (startView != null) {
            // showPhase gets the photo count before any work is queued.
            startView.showPhase(photos.length);
        }
        ThreadPools.highPriorityPool.execute(new Runnable() {
            @Override
            public void run() {
                // The flag is made per run and also kept in a local, so the loop keeps checking
                // its own flag even if the field is replaced or cleared.
                final CancelFlag cancelFlag = PhotoCompressingPresenter.this.cancelFlag = new CancelFlag();
                // Totals are zeroed before the empty check, so an empty array still resets them
                // and then ends with no progress or completion call.
                manager.totalSize = 0L;
                manager.compressedTotalSize = 0L;
                final int photoCount = photos.length;
                if (photoCount == 0) {
                    return;
                }

                // Loop through the photo list and compress them
                int progress = 0;

                for (long photoId : photos) {
                    if (cancelFlag.cancelled) {
                        return;
                    }

                    // Wrap the single photo in an array and compress with the requested quality;
                    // report progress
                    long[] singlePhoto = new long[]{photoId};
                    // The flag is passed along as well as checked in this loop.
                    manager.compressPhotos(singlePhoto, quality, cancelFlag);
                    ++progress;

                    // Update UI with current progress on main thread
                    final int currentProgress = progress;
                    mainHandler.post(new Runnable() {
                        public void run() {
                            long accumulatedSize = manager.totalSize;
                            ProgressReportView view = (ProgressReportView) attachedView;
                            // The view is read again inside the post because it may detach between
                            // posting and running.
                            if (view != null) {
                                view.updateCounts(photoCount, currentProgress);
                            }
                        }
                    });
                }

                // A cancel during the last photo suppresses the completion callback.
                if (cancelFlag.cancelled) {
                    return;
                }

                ProgressReportView view = (ProgressReportView) attachedView;
                if (view != null) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            ProgressReportView callbackView = (ProgressReportView) attachedView;
                            if (callbackView != null) {
                                // Done count equals total count since only a full run reaches
                                // here; the totals are read on the main thread when the post runs.
                                callbackView.onCompressComplete(photoCount, photoCount, manager.totalSize, manager.compressedTotalSize);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Cancel signal for one run, shared by the worker and onCleanFinished.
     */
    public final class CancelFlag {
        public CancelFlag() {
            cancelled = false;
        }

        public volatile boolean cancelled;
    }
}
