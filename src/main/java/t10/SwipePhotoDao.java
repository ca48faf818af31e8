/*
 * Stores and reads one mark per photo in completed_photo through the helper it is given.
 * getKeptIds and getTrashedIds both go through ids(), which filters on the deleted flag. save
 * replaces a photo's row and deleteById removes it.
 */
package t10;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

import app.virusscan.AntivirusComponent;
import database.DatabaseHelper;
import screenshot.model.Photo;

/**
 * Reads and writes the kept and trashed marks of swipe-clean photos, keyed by media store id.
 */
public final class SwipePhotoDao extends AntivirusComponent {

    public SwipePhotoDao(Context context, DatabaseHelper helper) {
        super(context, helper);
    }

    private SQLiteDatabase db(boolean write) {
        // dbHelper is the helper inherited from AntivirusComponent, so the constructor must be
        // given a DatabaseHelper or this cast fails.
        DatabaseHelper helper = (DatabaseHelper) dbHelper;
        return write ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public final Set<Long> getKeptIds() {
        return ids(0);
    }

    public final Set<Long> getTrashedIds() {
        return ids(1);
    }

    private Set<Long> ids(int deleted) {
        HashSet<Long> ids = new HashSet<>();
        // try-with-resources closes the cursor even if reading fails. Duplicate source_ids
        // collapse in the set.
        try (Cursor cursor = db(false).query("completed_photo", new String[]{"source_id"}, "deleted = ?",
                new String[]{String.valueOf(deleted)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        }
        return ids;
    }

    /** Records the photo's mark: trashed when selected, kept when locked. */
    public final void save(Photo photo) {
        SQLiteDatabase db = db(true);
        // Removing any existing rows for the id before inserting keeps the mark single. For
        // example, rowId 42 saved as kept and then saved selected leaves one row with deleted 1,
        // so 42 shows only in getTrashedIds.
        db.delete("completed_photo", "source_id = ?", new String[]{String.valueOf(photo.rowId)});
        ContentValues values = new ContentValues();
        values.put("source_path", photo.path);
        values.put("source_id", photo.rowId);
        values.put("size", photo.size);
        // Any photo that is not selected is stored as kept (0).
        values.put("deleted", photo.selected ? 1 : 0);
        db.insert("completed_photo", null, values);
    }

    /** Forgets the mark of the photo with this media store id. */
    public final void deleteById(long sourceId) {
        db(true).delete("completed_photo", "source_id = ?", new String[]{String.valueOf(sourceId)});
    }
}
