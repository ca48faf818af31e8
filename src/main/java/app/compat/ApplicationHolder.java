/*
 * Holds process-wide state in static volatile fields, so a value written on one thread is seen by
 * readers on others. The two builder helpers each return a fresh StringBuilder seeded with the
 * given text.
 */
package app.compat;

import android.app.Application;
import android.graphics.Bitmap;

import appdelegate.ApplicationDelegate;

/**
 * Process-wide odds and ends: the latest browser tab thumbnail (and the tab it shows), kept in
 * memory so the tab list need not read it back from disk, and string builder helpers.
 */
public final class ApplicationHolder {
    /** The tab whose thumbnail was saved last, or -1. */
    public static volatile long thumbnailTabId = -1L;
    /**
     * Null until a thumbnail is saved.
     */
    public static volatile Bitmap thumbnailBitmap;
    /** The running application, set once when the app's delegate manager is made. */
    public static volatile Application application;
    /** The application delegate of the process, where one is installed; null otherwise. */
    public static volatile ApplicationDelegate delegate;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
