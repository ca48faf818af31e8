/*
 * Keeps one process-wide object that builds an SQLite table named jp from a bundled raw resource,
 * then opens it read-only and reads rows of one type back as JunkItem objects. openDatabase is the
 * entry point: on first use it prepares the target directory, has prepareDatabase stream the
 * resource through XorInputStream and ZipInputStream into a temporary database file, and renames
 * that file into place. Later calls reuse the handle cached in the volatile database field.
 * findByType queries that handle and passes three text columns through XorBase64Decoder, while
 * insertRow and PhraseRow carry one parsed line into the table during the build.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import lantanor.MireRiaUtil;
import app.support.XorBase64Decoder;
import app.foreground.FlagHelper;
import util.IoUtils;
import app.license.LicenseUtils;
import app.analytics.Logger2;
import app.junk.model2.JunkItem;
import phone.clean.master.battery.antivirus.ora.R;

public final class PhraseDatabase {
   public static final Logger2 logger = Logger2.logLevel(PhraseDatabase.class);
   @SuppressLint({"StaticFieldLeak"})
   public static volatile PhraseDatabase instance;
   public final Context context;
   public final LicenseUtils helper;
   public volatile SQLiteDatabase database;

   public PhraseDatabase(Context context) {
      this.context = context.getApplicationContext();
      this.helper = new LicenseUtils();
   }

   /**
    * Double-checked locking on the volatile instance field creates one object per process; the
    * context passed on the first call is the one kept, and later arguments are ignored.
    */
   public static PhraseDatabase getInstance(Context context) {
      if(instance == null) {
         synchronized(PhraseDatabase.class) {
            if(instance == null) {
               instance = new PhraseDatabase(context);
            }
         }
      }

      return instance;
   }

   /**
    * Maps a PhraseRow onto columns c1 to c5: c3 and c4 are written only when non-empty, so an
    * empty or null subtitle or link stays NULL, and visible becomes 1 or 0. insertOrThrow returns
    * the new row id and throws SQLException on failure, which prepareDatabase catches.
    */
   public static long insertRow(SQLiteDatabase db, PhraseRow rowData) {
    FlagHelper.setReserved(FlagHelper.isSupported() ? 1 : 0);
    ContentValues values = new ContentValues();
    values.put("c1", Integer.valueOf(rowData.type));
    values.put("c2", rowData.title);
    if (!TextUtils.isEmpty(rowData.subtitle)) {
        values.put("c3", rowData.subtitle);
    }
    if (!TextUtils.isEmpty(rowData.link)) {
        values.put("c4", rowData.link);
    }
    values.put("c5", Integer.valueOf(rowData.visible ? 1 : 0));
    return db.insertOrThrow("jp", null, values);
}

   /**
    * Returns null when the file still does not exist after a build attempt, so callers must check.
    * The existence test runs again inside the class lock so only one thread builds the file;
    * others wait and then find it present.
    */
   public final SQLiteDatabase openDatabase() {
    // reading the field makes sure DecodingHelper is initialized
    Object decodingLogger = XorBase64Decoder.logger;
    File dbFile = new File(this.context.getFilesDir(), "jp/jp_20180921185809");
    if (!dbFile.exists()) {
        synchronized (PhraseDatabase.class) {
            if (!dbFile.exists()) {
                File parentDir = dbFile.getParentFile();
                // An existing directory is passed to MireRiaUtil.deleteDirContents before the
                // build; a missing one is created, and a failure to create it is only logged,
                // leaving the exists() check below to decide the result.
                if (parentDir.exists()) {
                    MireRiaUtil.deleteDirContents(parentDir);
                } else if (!parentDir.mkdirs()) {
                    logger.error("Fail to make dir, path: " + parentDir.getAbsolutePath(), (Throwable) null);
                }
                if (!prepareDatabase(dbFile)) {
                    logger.error("Fail to prepare jp", (Throwable) null);
                }
            }
        }
    }
    if (!dbFile.exists()) {
        logger.error("Fail to get pdb!", (Throwable) null);
        return null;
    }
    if (this.database == null) {
        synchronized (PhraseDatabase.class) {
            if (this.database == null) {
                // Flag value 1 is SQLiteDatabase.OPEN_READONLY, so the handle is read-only; the
                // lock and second null test make sure only one handle is opened and stored.
                this.database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, 1);
            }
        }
    }
    return this.database;
}

    /**
     * Returns up to 2000 rows whose c1 equals type, in ascending _id order; type 3, for example,
     * is queried with the argument "3". Returns null, not an empty list, both when the database is
     * unavailable and when no row matches, since items is only created after moveToFirst succeeds.
     */
    public final ArrayList<JunkItem> findByType(int type) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            logger.error("Fail to get jpdb!", (Throwable) null);
            return null;
        }
        FlagHelper.setReserved(FlagHelper.isSupported() ? 1 : 0);
        LicenseUtils licenseUtils = this.helper;
        licenseUtils.getClass();
        Cursor cursor = db.query("jp", null, "c1 = ? ", new String[]{String.valueOf(type)}, null, null, "_id ASC", "2000");
        ArrayList<JunkItem> items = null;
        try {
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once before the loop; the null projection returns
                // every column of jp, so all six are present.
                final int idIdx = cursor.getColumnIndex("_id");
                final int typeIdx = cursor.getColumnIndex("c1");
                final int titleIdx = cursor.getColumnIndex("c2");
                final int subtitleIdx = cursor.getColumnIndex("c3");
                final int linkIdx = cursor.getColumnIndex("c4");
                final int visibleIdx = cursor.getColumnIndex("c5");
                items = new ArrayList<>(cursor.getCount());
                do  {
                    JunkItem item = new JunkItem();
                    item.id = cursor.getInt(idIdx);
                    item.type = cursor.getInt(typeIdx);
                    // c2, c3 and c4 become path, name and packageName; as prepareDatabase stores
                    // them, c4 is NULL for type 3 rows and both c3 and c4 are NULL for type 4
                    // rows.
                    item.path = XorBase64Decoder.decodeString(this.context, cursor.getString(titleIdx));
                    item.name = XorBase64Decoder.decodeString(this.context, cursor.getString(subtitleIdx));
                    item.packageName = XorBase64Decoder.decodeString(this.context, cursor.getString(linkIdx));
                    cursor.getInt(visibleIdx);
                    items.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

/**
 * Builds the whole table in dbFile plus ".temp" and renames it to dbFile only after the
 * transaction commits and the database closes, so openDatabase never sees a half-filled file under
 * the final name. Returns false on IOException, SQLException or a failed rename.
 */
public final boolean prepareDatabase(File dbFile) {
    try {
        File tempDbFile = new File(dbFile.getAbsolutePath() + ".temp");
        ZipInputStream zipInputStream = new ZipInputStream(new XorInputStream(this.context.getResources().openRawResource(R.raw.jp_20180921185809)));
        BufferedReader reader = new BufferedReader(new InputStreamReader(zipInputStream));
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openOrCreateDatabase(tempDbFile, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS `jp` (_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 TEXT NOT NULl, c3 TEXT, c4 TEXT, c5 INTEGER NOT NULL DEFAULT 1)");
            db.execSQL("CREATE INDEX IF NOT EXISTS jppnIndex ON jp (c4);");
            // Positions the stream at the first zip entry; the reader then returns lines only from
            // that entry and reaches end of input where it ends.
            zipInputStream.getNextEntry();
            FlagHelper.setReserved(FlagHelper.isSupported() ? 1 : 0);
            try {
                db.beginTransaction();
                // One PhraseRow is reused for every line; each branch sets all five fields, so no
                // value carries over from the previous line.
                PhraseRow phraseRow = new PhraseRow();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Each line is split on single spaces; the first token picks the type and the
                    // token count must match that type exactly, otherwise the line is skipped
                    // without logging. For example "3 a b 1" gives four parts, so type 3 stores
                    // title a, subtitle b, no link and visible true.
                    String[] parts = line.split(" ");
                    if (parts.length >= 1) {
                        int rowType = Integer.parseInt(parts[0]);
                        // Types 1 and 2 need five tokens: type, title, subtitle, link and the
                        // visible flag, where only "1" counts as visible.
                        if (rowType == 1 || rowType == 2) {
                            if (parts.length == 5) {
                                phraseRow.type = rowType;
                                phraseRow.title = parts[1];
                                phraseRow.subtitle = parts[2];
                                phraseRow.link = parts[3];
                                phraseRow.visible = "1".equals(parts[4]);
                                if (insertRow(db, phraseRow) <= 0) {
                                    logger.error("Fail to parse, line: " + line, (Throwable) null);
                                }
                            }
                        } else if (rowType == 3) {
                            if (parts.length == 4) {
                                phraseRow.type = rowType;
                                phraseRow.title = parts[1];
                                phraseRow.subtitle = parts[2];
                                phraseRow.link = null;
                                phraseRow.visible = "1".equals(parts[3]);
                                if (insertRow(db, phraseRow) <= 0) {
                                    logger.error("Fail to parse, line: " + line, (Throwable) null);
                                }
                            }
                        } else if (rowType == 4 && parts.length == 3) {
                            phraseRow.type = rowType;
                            phraseRow.title = parts[1];
                            phraseRow.subtitle = null;
                            phraseRow.link = null;
                            phraseRow.visible = "1".equals(parts[2]);
                            if (insertRow(db, phraseRow) <= 0) {
                                logger.error("Fail to parse, line: " + line, (Throwable) null);
                            }
                        }
                    }
                }
                // Marked successful only after every line is read; an exception skips this, so
                // endTransaction rolls back and nothing partial is committed.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            if (db != null) {
                db.close();
            }
            // Closes the reader and, through it, the InputStreamReader and ZipInputStream it
            // wraps.
            IoUtils.close(reader);
        }
        // Renaming only after the database is closed keeps dbFile absent until the build is
        // complete, which is what the exists() checks in openDatabase rely on.
        boolean renameSuccess = tempDbFile.renameTo(dbFile);
        if (!renameSuccess) {
            logger.error("Failed to rename file, " + tempDbFile.getAbsolutePath() + " -> " + dbFile.getAbsolutePath(), null);
        }
        return renameSuccess;
    } catch (IOException | SQLException e) {
        logger.error(null, e);
        return false;
    }
}

    public static final class PhraseRow {
        public int type;
        public String title;
        public String subtitle;
        public String link;
        public boolean visible;
    }
}
