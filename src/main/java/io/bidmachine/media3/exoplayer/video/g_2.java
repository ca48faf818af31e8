/*
 * Carries one result from background work to a view. Kind picks which view method receives the
 * number and the object, and only kind 1 is handled.
 */
package io.bidmachine.media3.exoplayer.video;

import java.util.List;

import screenshotmvp.ScreenshotView;

/**
 * A result handed to a view on the main thread; kind selects the view and what it is shown.
 */
public final class g_2 implements Runnable {
    public final int kind;
    /**
     * A number handed to the view; for kind 1, the screenshots' total size.
     */
    public final long value;
    public final Object view;
    /**
     * For kind 1, a List of the month groups.
     */
    public final Object data;

    public g_2(int kind, long value, Object view, Object data) {
        this.kind = kind;
        this.value = value;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The screenshot scan: the total size of the screenshots and their month groups.
                ((ScreenshotView) view).showScreenshots(value, (List) data);
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
