/*
 * Hands file paths to the platform media scanner, either a whole list or one path, and sends the
 * request without waiting for or receiving any completion result.
 */
package app.foreground;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.List;

/** Asks the media store to rescan files that were moved or removed, so galleries drop them. */
public final class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFiles(Context context, List<String> paths) {
        // A null or empty list returns early, so no empty scan request is sent.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The two null arguments give no MIME types and no completion callback.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }

    /** One file, such as a finished download, so galleries show it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
