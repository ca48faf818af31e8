/*
 * Runnable that, for kind 9 only, writes one test file into each configured folder of six media
 * groups under external storage, using an extension per group. The folder lists, the logger and
 * the file writing come from the developer activity's statics; this class only builds the paths
 * and file names.
 */
package worker;

import android.os.Environment;

import java.io.File;
import java.util.List;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

/**
 * Background work started from a screen; kind tells which. Kind 9 (WhatsApp developer screen,
 * "Create Junks"): fills each WhatsApp folder with a 10 MiB test file, so the cleaner has
 * something to find.
 */
public final class FetchCompleteListener implements Runnable {
    public final Object target;
    public final int kind;

    public FetchCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            createJunks(WhatsAppCleanerDeveloperActivity.imageDirs, "jpg");
            createJunks(WhatsAppCleanerDeveloperActivity.videoDirs, "mp4");
            createJunks(WhatsAppCleanerDeveloperActivity.voiceNoteDirs, "opus");
            createJunks(WhatsAppCleanerDeveloperActivity.audioDirs, "mp3");
            createJunks(WhatsAppCleanerDeveloperActivity.documentDirs, "pdf");
            createJunks(WhatsAppCleanerDeveloperActivity.trashDirs, "tmp");
        }
    }

    private static void createJunks(List<String> dirs, String extension) {
        // Paths in the lists are taken as relative to the external storage root.
        File root = Environment.getExternalStorageDirectory();
        for (String path : dirs) {
            File dir = new File(root, path);
            // A folder that is missing and cannot be created is logged and skipped, so one failure
            // does not stop the remaining folders.
            if (!dir.exists() && !dir.mkdirs()) {
                WhatsAppCleanerDeveloperActivity.logger.warn("Failed to create " + dir);
                continue;
            }
            // The name carries the current time in milliseconds, so each run adds new files
            // instead of overwriting; for example 1234 gives junk_1234.jpg.
            WhatsAppCleanerDeveloperActivity.preallocateFile(
                    new File(dir, "junk_" + System.currentTimeMillis() + "." + extension));
        }
    }
}
