/*
 * Lists WhatsApp files by walking folder lists taken from static fields of the developer activity,
 * each folder under the external storage root. scanAll runs scanType for types 1 to 6 in that
 * order. scanType walks every folder of one type and sorts what it finds. The instance keeps only
 * the application context.
 */
package cleanercore;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

/**
 * Finds the files in WhatsApp's media folders, by message type: 1 video, 2 image, 3 voice note,
 * 4 audio, 5 document, 6 junk (shared items, thumbnails, statuses, stickers and the like). Both the
 * older storage root and the newer Android/media root are searched.
 */
public final class FileUtils {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_DOCUMENT = 5;
    public static final int TYPE_JUNK = 6;

    /**
     * volatile, so a thread that passes the unlocked null check sees a fully built instance.
     */
    private static volatile FileUtils instance;

    public final Context appContext;

    /**
     * Double-checked locking creates exactly one instance. Later calls ignore their context.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    // The application context is stored, so no Activity is held by the singleton.
                    instance = new FileUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private FileUtils(Context appContext) {
        this.appContext = appContext;
    }

    /** The folders, relative to the storage root, that hold the files of one type. */
    public static List<String> getDirs(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return WhatsAppCleanerDeveloperActivity.videoDirs;
            case TYPE_IMAGE:
                return WhatsAppCleanerDeveloperActivity.imageDirs;
            case TYPE_VOICE:
                return WhatsAppCleanerDeveloperActivity.voiceNoteDirs;
            case TYPE_AUDIO:
                return WhatsAppCleanerDeveloperActivity.audioDirs;
            case TYPE_DOCUMENT:
                return WhatsAppCleanerDeveloperActivity.documentDirs;
            case TYPE_JUNK:
                return WhatsAppCleanerDeveloperActivity.trashDirs;
            // An unknown type gets an empty list, so scanType returns no files for it.
            default:
                return Collections.emptyList();
        }
    }

    /** Every file of every type, newest first within each type. */
    public List<FileInfo> scanAll() {
        List<FileInfo> files = new ArrayList<>();
        // Types run in ascending order, so the list groups all videos first and junk last.
        for (int type = TYPE_VIDEO; type <= TYPE_JUNK; type++) {
            files.addAll(scanType(type));
        }
        return files;
    }

    /** The files of one type; hidden ".nomedia" markers are left out. */
    public List<FileInfo> scanType(int type) {
        List<FileInfo> files = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        // Each folder is resolved against the external storage root. A folder that does not exist
        // is neither a directory nor a file, so it adds nothing.
        for (String dir : getDirs(type)) {
            collect(new File(root, dir), type, files);
        }
        // Uses FileInfo's natural ordering on the merged files of all this type's folders.
        Collections.sort(files);
        return files;
    }

    /**
     * Walks the tree depth first and records every regular file with the given type, whatever
     * folder it is in.
     */
    private static void collect(File file, int type, List<FileInfo> out) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the folder can't be read; that subtree is skipped
            // instead of failing the scan.
            if (children == null) {
                return;
            }
            for (File child : children) {
                collect(child, type, out);
            }
        } else if (file.isFile() && !".nomedia".equals(file.getName())) {
            out.add(new FileInfo(file, type, file.getName(), file.getAbsolutePath(), file.length(), file.lastModified()));
        }
    }
}
