package app.storage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import main.MainDatabase;

import database.DatabaseHelper;
import alvavel.AlvaVelDatabase;
import app.virusscan.AntivirusComponent;
import ora.lib.alvavel.model.RecycleBinPhoto;

/**
 * Data access for the similar-photo recycle bin, bound to one of three databases.
 */
public final class RecycleBinDao extends AntivirusComponent {

    /**
     * Used to create Data access database.
     *
     * @param mContext the data access
     * @param dbType   1 for the main database, 2 for the similar photo database, any other value for the antivirus database
     */
    public RecycleBinDao(Context mContext, int dbType) {
        super(mContext, selectDatabase(mContext, dbType));
    }

    private static DatabaseHelper selectDatabase(Context mContext, int dbType) {
        // Values other than 1 or 2 fall through to the antivirus database.
        switch (dbType) {
            case 1:
                return MainDatabase.getInstance(mContext);
            case 2:
                // Double-checked locking so only one AlvaVelDatabase helper is built across
                // threads.
                if (AlvaVelDatabase.instance == null) {
                    synchronized (AlvaVelDatabase.class) {
                        if (AlvaVelDatabase.instance == null) {
                            AlvaVelDatabase.instance = new AlvaVelDatabase(mContext, "similar_photo.db", 2);
                        }
                    }
                }
                return AlvaVelDatabase.instance;
        }
        return AntivirusDatabase.getInstance(mContext);
    }


    /**
     * Parsing from a database cursor
     *
     * @param cursor database query result
     * @return Trash photo entity
     */
    public static RecycleBinPhoto recycleBinPhotoFromCursor(Cursor cursor) {

        //get database column name index
        int idIndex = cursor.getColumnIndex("_id");
        // getColumnIndex returns -1 for a missing column, and reading index -1 throws, so the
        // cursor must carry all these columns.
        int sourcePathIndex = cursor.getColumnIndex("source_path");
        int uuidIndex = cursor.getColumnIndex("uuid");
        int deletedTimeIndex = cursor.getColumnIndex("deleted_time");
        int widthIndex = cursor.getColumnIndex("width");
        int heightIndex = cursor.getColumnIndex("height");
        int sizeIndex = cursor.getColumnIndex("size");
        int dateTakenIndex = cursor.getColumnIndex("date_taken");

        // instantiate the return value object
        RecycleBinPhoto recycleBinPhoto = new RecycleBinPhoto(
                //width
                cursor.getInt(widthIndex),
                //source path
                cursor.getString(sourcePathIndex),
                //uuid
                cursor.getString(uuidIndex),
                //height
                cursor.getInt(heightIndex),
                //_id
                cursor.getLong(idIndex),
                //deleted time
                cursor.getLong(deletedTimeIndex),
                //file size
                cursor.getLong(sizeIndex),
                //photo taken time
                cursor.getLong(dateTakenIndex)
        );
        return recycleBinPhoto;
    }

    /**
     * Add a trash photo entity to the table photo_recycle_bin
     *
     * @param photo trash photo entity
     * @return the row id of the new row, or -1 on error
     */
    public long insertRecycleBinPhoto(RecycleBinPhoto photo) {
        // 获取数据库操作对象
        SQLiteDatabase database = ((DatabaseHelper) dbHelper).getWritableDatabase();

        // 封装进数据库的实体对象ContentValues，用法与map一致
        ContentValues contentValues = new ContentValues();
        // _id is left out so SQLite assigns it; the returned id identifies the new row.
        contentValues.put("source_path", photo.sourcePath);
        contentValues.put("uuid", photo.uuid);
        contentValues.put("deleted_time", photo.deletedTime);
        contentValues.put("width", photo.width);
        contentValues.put("height", photo.height);
        contentValues.put("size", photo.size);
        contentValues.put("date_taken", photo.dateTaken);

        // Returns -1 when the insert fails, for example on a constraint violation.
        long returnId = database.insert("photo_recycle_bin", null, contentValues);
        return returnId;
    }

}
