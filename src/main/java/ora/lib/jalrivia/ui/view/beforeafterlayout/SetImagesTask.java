/*
 * A runnable that prepares two BigImageSource objects and hands them to a BeforeAfterImageView. It
 * sets up both sources, then installs them and the fitted photo size under view.lock, then asks
 * the view to render, and finally posts the outcome to the listener. The renderers and photo size
 * belong to the view, and this task writes them only while holding that lock.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import java.util.function.Consumer;

import beforeafter.BigImageSource;

/**
 * Decodes the before and after images of a BeforeAfterImageView off the main thread, makes them
 * its left and right renderers and renders them. The listener then gets, on the main thread,
 * false once both images are shown and true when they could not be decoded.
 */
public final class SetImagesTask implements Runnable {
    public final BeforeAfterImageView view;
    public final BigImageSource beforeSource;
    public final BigImageSource afterSource;
    public final Consumer<Boolean> listener;

    public SetImagesTask(BeforeAfterImageView view, BigImageSource beforeSource, BigImageSource afterSource, Consumer<Boolean> listener) {
        this.view = view;
        this.beforeSource = beforeSource;
        this.afterSource = afterSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        boolean failed = false;
        // Only RuntimeException is caught; a failure in either setup leaves the view's renderers
        // untouched.
        try {
            beforeSource.setup(true, view.decodeState, view.viewBounds);
            afterSource.setup(false, view.decodeState, view.viewBounds);
        } catch (RuntimeException e) {
            BeforeAfterImageView.LOG.error("Failed to decode images", e);
            failed = true;
        }
        if (!failed) {
            synchronized (view.lock) {
                view.leftRenderer = beforeSource;
                view.rightRenderer = afterSource;
                // The shown size: the upright image at the scale that fits it in the view.
                boolean sideways = beforeSource.rotation == 90 || beforeSource.rotation == 270;
                // Example: a 4000 x 3000 source rotated 90 degrees at scale 0.25 gives a shown
                // size of 750 x 1000.
                float width = sideways ? beforeSource.fullHeight : beforeSource.fullWidth;
                float height = sideways ? beforeSource.fullWidth : beforeSource.fullHeight;
                view.photoSize = new BeforeAfterImageView.Size2(width * beforeSource.initialScale, height * beforeSource.initialScale);
            }
            // The render is scheduled after the lock is released.
            view.scheduleRender();
        }
        // Copied into a final local because the lambda below needs an effectively final value.
        final boolean result = failed;
        if (listener != null) {
            // Posting delivers the result on the view's UI thread; with a null listener nothing is
            // sent.
            view.post(() -> listener.accept(result));
        }
    }
}
