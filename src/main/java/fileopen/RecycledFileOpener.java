/*
 * Thin static wrappers over FileOpener: video and audio pass a wildcard MIME type, and each method
 * returns FileOpener's boolean unchanged.
 */
package fileopen;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import junkcleaner.FileOpener;

/**
 * Opens a file kept in the recycle bin in another app, by kind.
 */
public final class RecycledFileOpener {

    public static boolean openVideo(FragmentActivity activity, File file) {
        return FileOpener.open(activity, file, "video/*");
    }

    public static boolean openAudio(FragmentActivity activity, File file) {
        return FileOpener.open(activity, file, "audio/*");
    }

    /**
     * Unlike the other two methods, this one passes no MIME type; it goes through FileOpener's
     * document call.
     */
    public static boolean openDocument(FragmentActivity activity, File file) {
        return FileOpener.openDocument(activity, file);
    }
}
