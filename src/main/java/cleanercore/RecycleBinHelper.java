/*
 * Keeps cleaned files in a private folder, each stored under a random uuid, with one database row
 * per file holding its source path, uuid, time and type. recycleFile moves a file in and then
 * inserts the row. Restore and delete each act on the stored file first and remove the row only
 * after that works. All instances share one database object.
 */
package cleanercore;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.analytics.Logger2;
import app.support.RecycleBinDirs;
import app.recyclebin.RecycleBinDao;
import app.recyclebin.RecycleBinDatabase;
import app.recyclebin.RecycledFileCursor;
import database.DatabaseHelper;
import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * The cleaner's file recycle bin: a cleaned file is moved into a private folder under a random
 * uuid and recorded in the file_recycle_bin table, from where it can be restored to its source
 * path or deleted for good.
 */
public final class RecycleBinHelper {
    /**
     * Used by moveFile to log a failed copy.
     */
    public static final Logger2 LOG = Logger2.create(RecycleBinHelper.class);
    public static final String DATABASE_NAME = "file_recycle_bin.db";

    public final Context appContext;
    public final RecycleBinDao dao;

    public RecycleBinHelper(Context context) {
        this.appContext = context.getApplicationContext();
        // The shared database is created lazily under a class lock, so helpers built on different
        // threads still share one instance.
        synchronized (RecycleBinDatabase.class) {
            if (RecycleBinDatabase.instance == null) {
                RecycleBinDatabase.instance = new RecycleBinDatabase(appContext, DATABASE_NAME, 1);
            }
        }
        this.dao = new RecycleBinDao(appContext, RecycleBinDatabase.instance);
    }

    public File getRecycleBinDir() {
        return RecycleBinDirs.getWhatsappFilesDir(appContext);
    }

    /**
     * The stored name is only the uuid, so the source path is known only from the database row.
     */
    public File getStoredFile(RecycledFile recycledFile) {
        return new File(getRecycleBinDir(), recycledFile.uuid);
    }

    /**
     * Moves the file into the recycle bin; returns false, leaving the file where it was, when it
     * can't be moved.
     */
    public boolean recycleFile(File file, int type) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // A random uuid keeps two recycled files with the same name from overwriting each other in
        // the flat bin folder.
        String uuid = UUID.randomUUID().toString();
        if (!moveFile(file, new File(getRecycleBinDir(), uuid))) {
            return false;
        }
        // The row is written only after the move worked, so a failed move leaves no row that
        // points at a missing file.
        dao.insertRecycledFile(new RecycledFile(0, file.getAbsolutePath(), uuid, System.currentTimeMillis(), type));
        return true;
    }

    /**
     * The files in the recycle bin, most recently deleted first.
     */
    public List<RecycledFile> getRecycledFiles() {
        List<RecycledFile> files = new ArrayList<>();
        // Sorted by deletion time, newest first; the grouping code relies on this order.
        Cursor cursor = ((DatabaseHelper) dao.databaseHelper).getReadableDatabase()
                .query("file_recycle_bin", null, null, null, null, null, "deleted_time DESC");
        // try-with-resources closes the cursor even when reading a row throws.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            // moveToFirst is false for an empty table, so an empty bin gives an empty list.
            if (recycledFileCursor.moveToFirst()) {
                do {
                    files.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        return files;
    }

    public boolean deleteRecycledFile(RecycledFile recycledFile) {
        File stored = getStoredFile(recycledFile);
        // A stored file that is already gone does not block removal of the row; only a failed
        // delete of an existing file does.
        if (stored.exists() && !stored.delete()) {
            return false;
        }
        return removeRecord(recycledFile);
    }

    /**
     * Moves the file back to its source path; fails when something else now stands there.
     */
    public boolean restoreRecycledFile(RecycledFile recycledFile) {
        File target = new File(recycledFile.sourcePath);
        // Nothing is overwritten; when the source path is taken, the file and its row are left as
        // they were.
        if (target.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        // The source folder may have been removed since the file was cleaned, so it is recreated
        // first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!moveFile(getStoredFile(recycledFile), target)) {
            return false;
        }
        return removeRecord(recycledFile);
    }

    /**
     * True only when a row with this id was deleted. A second call for the same file returns
     * false.
     */
    private boolean removeRecord(RecycledFile recycledFile) {
        return ((DatabaseHelper) dao.databaseHelper).getWritableDatabase()
                .delete("file_recycle_bin", "_id = ?", new String[]{String.valueOf(recycledFile.id)}) > 0;
    }

    private static boolean moveFile(File from, File to) {
        // A rename is tried first. When it fails, for example because the paths are on different
        // mounts, the bytes are copied instead.
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            // Copies in 64 KiB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LOG.error("Fail to move " + from + " to " + to, e);
            // A partial copy is removed, so the source stays the only copy.
            to.delete();
            return false;
        }
        // The result depends on deleting the source once the copy is done.
        return from.delete();
    }
}
