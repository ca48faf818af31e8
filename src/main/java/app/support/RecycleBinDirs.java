/*
 * Resolves the recycle bin folders under the app's external files directory: one for similar
 * photos, one for WhatsApp files and one for screenshots. Each getter creates its directory tree
 * on demand with mkdirs. A failure is only logged, and the File is returned either way, so callers
 * can get a path that does not exist yet.
 */
package app.support;

import android.content.Context;

import java.io.File;

import androidx.activity.o_2;
import app.analytics.Logger2;

public final class RecycleBinDirs {
    public static final Logger2 logger = Logger2.create(RecycleBinDirs.class);

    /**
     * With a "/" separator this is .recycle_bin/similar_photo, relative to the root returned by
     * getExternalFilesDir(null).
     */
    public static final String alvaVelDirName = ".recycle_bin" + File.separator + "similar_photo";
    public static final String whatsappFilesDirName = o_2.l(".recycle_bin", File.separator, "whatsapp_files");
    public static final String screenshotsDirName = o_2.l(".recycle_bin", File.separator, "screenshots");

    public static File getAlvaVelDir(Context context) {
        // Passing null to getExternalFilesDir selects the app's top-level external files directory
        // rather than a typed subfolder such as Pictures.
        File dir = new File(context.getExternalFilesDir((String) null), alvaVelDirName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders on the first call; a false result is
            // logged, never thrown.
            boolean result = dir.mkdirs();
            if (!result) {
                String errorMessage = "Create photo recycle bin dir failed, path: " + dir.getAbsolutePath();
                logger.error(errorMessage, null);
            }
        }
        return dir;
    }

    public static File getWhatsappFilesDir(Context context) {
        File dir = new File(context.getExternalFilesDir((String) null), whatsappFilesDirName);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                String errorMessage = "Create photo recycle bin dir failed, path: " + dir.getAbsolutePath();
                logger.error(errorMessage, null);
            }
        }
        return dir;
    }

    /**
     * Resolves a name inside the WhatsApp bin, creating the bin folder as a side effect; the file
     * itself is not created.
     */
    public static File getWhatsappFile(Context context, String fileName) {
        return new File(getWhatsappFilesDir(context), fileName);
    }

    public static File getScreenshotsDir(Context context) {
        File dir = new File(context.getExternalFilesDir((String) null), screenshotsDirName);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                String errorMessage = "Create photo recycle bin dir failed, path: " + dir.getAbsolutePath();
                logger.error(errorMessage, null);
            }
        }
        return dir;
    }
}
