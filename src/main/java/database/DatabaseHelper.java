/*
 * Lets a subclass list its tables as callbacks, which the helper runs when SQLiteOpenHelper
 * creates or upgrades the file. The constructor only calls empty hooks in a fixed order. A
 * subclass overrides one of them to call addCallback or one of its aliases. The list then keeps
 * that order for every later create or upgrade, and nothing touches the database until
 * SQLiteOpenHelper first opens it.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite helper whose tables are registered as callbacks: a subclass registers them in its
 * registration hook (called once, from the constructor), and each callback creates its table
 * when the database file is created and upgrades it when the version grows.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    /**
     * Every hook below runs inside this constructor, before a subclass's own field initializers
     * run, so a hook should only add callbacks and not read those fields.
     */
    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // Registration hooks (a subclass overrides one of them)
        onCreate();
        registerTables();
        registerCallbacks();
        registerMigrations();
        createTables();
        onCreateDb();
        onPrepare();
        b();
        // Hooks run after the tables are registered
        onOpen();
        onOpenDb();
        registerExtras();
        onDatabaseOpened();
        upgrade();
        d();
    }

    /** One table: creates it, and brings it up from an older database version. */
    public abstract static class Callback {
        /**
         * Each step passes on to the next name: onCreate to createTable to c, and onUpgrade to
         * upgrade to a. A table may override any one of these, but overriding an earlier one skips
         * the later ones unless it calls them.
         */
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        public void createTable(SQLiteDatabase db) {
            c(db);
        }

        public void c(SQLiteDatabase db) {
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            upgrade(db, oldVersion);
        }

        public void upgrade(SQLiteDatabase db, int oldVersion) {
            a(db, oldVersion);
        }

        public void a(SQLiteDatabase db, int oldVersion) {
        }
    }

    public abstract static class Table extends Callback {
    }

    public abstract static class Migration extends Callback {
    }

    public abstract static class SchemaCallback extends Callback {
    }

    /**
     * The list allows duplicates, so a callback added twice is created and upgraded twice.
     */
    public final void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public final void addTable(Callback callback) {
        addCallback(callback);
    }

    public final void addMigration(Callback callback) {
        addCallback(callback);
    }

    public final void a(Callback callback) {
        addCallback(callback);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Callback callback : callbacks) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every callback gets every upgrade with only the old version, so each must check that
        // version itself. Going from 3 to 5 calls onUpgrade(db, 3) once on each callback, not once
        // per version step.
        for (Callback callback : callbacks) {
            callback.onUpgrade(db, oldVersion);
        }
    }

    public void onCreate() {
    }

    public void registerTables() {
    }

    public void registerCallbacks() {
    }

    public void registerMigrations() {
    }

    public void createTables() {
    }

    public void onCreateDb() {
    }

    public void onPrepare() {
    }

    public void b() {
    }

    public void onOpen() {
    }

    public void onOpenDb() {
    }

    public void registerExtras() {
    }

    public void onDatabaseOpened() {
    }

    public void upgrade() {
    }

    public void d() {
    }
}
