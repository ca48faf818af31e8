/*
 * A deferred task that carries a photo count and two sizes to the compressing activity, and when
 * run hands them to showResult unless the activity is already finishing.
 */
package compresstasks;

import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * Shows the photo-compress result once the compressing screen has been up long enough.
 */
public final class ShowResultRunnable implements Runnable {
    public final PhotoCompressingActivity activity;
    public final int count;
    public final long size;
    public final long compressedSize;

    public ShowResultRunnable(PhotoCompressingActivity activity, int count, long size, long compressedSize) {
        this.activity = activity;
        this.count = count;
        this.size = size;
        this.compressedSize = compressedSize;
    }

    @Override
    public final void run() {
        // A finishing activity is skipped so the result is not shown on a screen that is closing;
        // the task then does nothing.
        if (!activity.isFinishing()) {
            activity.showResult(count, size, compressedSize);
        }
    }
}
