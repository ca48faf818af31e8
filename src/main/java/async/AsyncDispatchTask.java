/*
 * A Runnable whose run casts target according to kind and makes one follow-up call; any other kind
 * does nothing. The target's type must match its kind, or the cast throws ClassCastException.
 */
package async;

import contract.RecycleBinView;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

/**
 * The main-thread step after a background job; kind picks it. Kind 1: a recycle-bin restore
 * finished with value items, the view is told and the list read again. Kind 2: the compress
 * screen's progress views have slid off after the video at value; it goes on with the next video.
 */
public final class AsyncDispatchTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public AsyncDispatchTask(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) target;
                RecycleBinView view = presenter.attachedView;
                // With no view attached, nothing is told and no reload starts.
                if (view != null) {
                    view.onRestoreFinished(value);
                    presenter.reloadScreenshots();
                }
                return;
            }
            // Kind 2 does not read value; the activity gets a null result.
            case 2:
                // The result is already recorded; a null result only counts and moves on.
                ((VideoCompressingActivity) target).onCompressResult(null);
                return;
            default:
        }
    }
}
