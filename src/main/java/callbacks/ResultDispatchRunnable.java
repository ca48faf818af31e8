/*
 * Delivers a finished task's numbers to a screen as a Runnable, so the caller can post it to
 * whatever thread it likes.
 */
package callbacks;

import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * Hands a finished task's result to its screen; type tells which. Type 1: the photo-compress
 * result.
 */
public final class ResultDispatchRunnable implements Runnable {
    public final Object target;
    public final int count;
    public final long size;
    public final long compressedSize;
    public final int type;

    public ResultDispatchRunnable(Object target, int count, long size, long compressedSize, int type) {
        this.target = target;
        this.count = count;
        this.size = size;
        this.compressedSize = compressedSize;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 1 is handled; for any other type run does nothing. Type 1 needs target to be a
        // PhotoCompressingActivity, or the cast throws.
        if (type == 1) {
            PhotoCompressingActivity activity = (PhotoCompressingActivity) target;
            // A screen that is already closing is skipped, so no result is drawn on a screen on
            // its way out.
            if (!activity.isFinishing()) {
                activity.showResult(count, size, compressedSize);
            }
        }
    }
}
