/*
 * Resolves download paths in the shared public Downloads directory; nothing is created on disk
 * here.
 */
package browserdownload;

import android.os.Environment;

import java.io.File;

/**
 * Where the secure browser's downloads are kept: the public Download folder.
 */
public final class BrowserDownloadStore {

    private BrowserDownloadStore() {
    }

    public static File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** The file a download of that name is saved to. */
    public static File getDownloadFile(String fileName) {
        // The name is joined to the directory as given, and the directory may not exist yet.
        return new File(getDownloadDir(), fileName);
    }
}
