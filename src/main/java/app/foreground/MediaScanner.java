package app.foreground;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.List;

/** Asks the media store to rescan files that were moved or removed, so galleries drop them. */
public final class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFiles(Context context, List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }
}
