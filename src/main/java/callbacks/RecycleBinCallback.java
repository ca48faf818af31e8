/*
 * Tells the recycle-bin screen how far a batch has got. Each accept call is turned into a task on
 * the presenter's main handler, and that task reads the presenter's attached view when it runs.
 */
package callbacks;

import contract.RecycleBinView;
import iap.ProgressListener;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;

/**
 * Progress of a recycle-bin batch, told to the presenter's view on the main thread. Kind 1: the
 * restore progress.
 */
public final class RecycleBinCallback implements ProgressListener {
    public final ScreenshotRecycleBinPresenter presenter;
    public final int kind;

    public RecycleBinCallback(ScreenshotRecycleBinPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(int total, int processed) {
        // processed counts the items done before this one, so this one is item processed + 1.
        int done = processed + 1;
        presenter.mainHandler.post(() -> {
            // The view is read when the task runs, not when it is posted, so a view detached in
            // between gets no update.
            RecycleBinView view = presenter.attachedView;
            // Any kind other than 1 is ignored.
            if (view != null && kind == 1) {
                view.updateRestoreProgress(done);
            }
        });
    }
}
