/*
 * Runs one of three jobs chosen by the mode passed to the constructor. The cleanup job reads a set
 * of file paths from the "video_compress" preferences and deletes each path that still exists. It
 * then stores an empty set under the same key, so the next run starts with nothing to delete.
 */
package app.battery.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import app.analytics.Logger2;
import androidx.profileinstaller.ProfileInstaller;

import app.feature.JumpIntentHandler;
import app.foreground.FileStats;
import app.notify.VideoCompressorRemindItem;
import toolbar.AppContextWrapper;

/**
 * Runnable whose mode picks the job: 0 runs the profile installer on the calling thread, 1 clears
 * the wrapped app context, and any other value deletes leftover video compression files.
 */
public final class TempCleanupTask implements Runnable {

    /**
     * Selects the branch in run; only 0 and 1 have their own cases, and every other value runs the
     * cleanup.
     */
    public final int mode;
    public final Context ctx;

    public TempCleanupTask(Context context, int type) {
        mode = type;
        ctx = context;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
                Context context = ctx;
                // Writes the profile on the calling thread, with no diagnostics and no forced rewrite.
                ProfileInstaller.writeProfile(context);
                break;

            case 1:
                Logger2 logger = JumpIntentHandler.LOG;
                AppContextWrapper.wrap(ctx).clear();
                break;

            default:
                Logger2 videoLogger = VideoCompressorRemindItem.logger;

                // Default used when the key is absent, so the loop below sees an empty set rather
                // than null.
                Set<String> tempPaths = Collections.emptySet();

                SharedPreferences prefs = ctx.getSharedPreferences("video_compress", 0);
                if (prefs != null) {
                    tempPaths = prefs.getStringSet("temp_path_set", tempPaths);
                }

                if (tempPaths != null && !tempPaths.isEmpty()) {
                    for (String path : tempPaths) {
                        File file = new File(path);
                        // Paths whose file is already gone are skipped, but they are still dropped
                        // from preferences below.
                        if (file.exists()) {
                            FileStats.deleteFile(file);
                        }
                    }
                }

                Set<String> clearSet = Collections.emptySet();

                SharedPreferences editPrefs = ctx.getSharedPreferences("video_compress", 0);
                SharedPreferences.Editor editor = editPrefs == null ? null : editPrefs.edit();

                if (editor != null) {
                    // Overwrites the whole set with an empty one after the deletion loop; apply
                    // writes asynchronously, so run can return before the change reaches disk.
                    editor.putStringSet("temp_path_set", clearSet);
                    editor.apply();
                }

                break;
        }
    }
}
