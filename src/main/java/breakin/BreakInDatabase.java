/*
 * Writes intruder reports into break_in_report through the helper from DatabaseFactory.
 * insertRecord copies a BreakInRecord's fields into columns and marks the row new, while AlertItem
 * is the read-side shape with the row id and an app label added.
 */
package breakin;

import android.content.ContentValues;
import android.content.Context;

import database.DatabaseHelper;

import gu.DatabaseFactory;

/**
 * Access to the break_in_report table of intruder photos.
 */
public final class BreakInDatabase {
    public final Context context;
    public final DatabaseHelper openHelper;
    /**
     * The same object as openHelper under a second name, not a second connection.
     */
    public final DatabaseHelper helper;

    public BreakInDatabase(Context context) {
        this.context = context.getApplicationContext();
        this.openHelper = DatabaseFactory.getInstance(context);
        this.helper = openHelper;
    }

    /** Stores one report, flagged new; returns the row id, or -1 when the insert fails. */
    public long insertRecord(BreakInRecord record) {
        ContentValues values = new ContentValues();
        values.put("photo_path", record.path);
        values.put("timestamp", record.time);
        values.put("locking_type", record.purpose);
        values.put("input_code", record.data);
        values.put("package_name", record.packageName);
        // Every new report starts with is_new set to 1.
        values.put("is_new", 1);
        // SQLiteDatabase.insert returns -1 rather than throwing when the row cannot be written.
        return openHelper.getWritableDatabase().insert("break_in_report", null, values);
    }

    /** A report to be stored: the photo, when, the lock type tried (1 pattern, 2 PIN), what was typed and in which app. */
    public static final class BreakInRecord {
        public String path;
        public long time;
        public int purpose;
        public String data;
        public String packageName;
    }

    /** A stored report as the list shows it. */
    public static final class AlertItem {
        public long id;
        public long time;
        public String photoPath;
        public int lockingType;
        public String inputCode;
        public String packageName;
        /** Label of the locked app, filled where alerts are shown after unlock. */
        public String appName;
    }
}
