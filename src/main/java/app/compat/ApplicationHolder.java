package app.compat;

import android.graphics.Bitmap;

/**
 * Process-wide odds and ends: the latest browser tab thumbnail (and the tab it shows), kept in
 * memory so the tab list need not read it back from disk, and string builder helpers.
 */
public final class ApplicationHolder {
    /** The tab whose thumbnail was saved last, or -1. */
    public static volatile long thumbnailTabId = -1L;
    public static volatile Bitmap thumbnailBitmap;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
