/*
 * All fields are final and set only in the constructor, so a holder never changes after it is
 * built. Subclasses such as the data access objects call the constructor with their own pair.
 * getInstance guards creation with double-checked locking and makes the VirusScanner before the
 * holder that wraps it.
 */
package app.virusscan;

import android.content.Context;

/**
 * Holds two values side by side. A data access object keeps its context and its database helper
 * here, a task result keeps its title and its message, and the process-wide instance from
 * getInstance keeps the application context and the virus scanner.
 * <p>
 * The first constructor argument is read back as {@link #second} and the second one as
 * {@link #first}; the helper, the scanner or the message is the value callers read under
 * {@link #first} or one of its other names.
 */
public class AntivirusComponent {

    private static volatile AntivirusComponent instance;

    public final Object first;
    public final Object second;
    // The same value as second: the context of a data access object or of the engine holder.
    public final Object context;

    // The same value as first, under the names the callers read it by.
    public final Object impl;
    public final Object dbHelper;
    public final Object openHelper;
    public final Object helper;
    public final Object databaseHelper;

    /**
     * Argument order matters: passing (context, helper) puts the helper under first and every
     * alias, as IgnoreAppDao does. Swapped arguments would put the context where callers cast a
     * helper.
     */
    public AntivirusComponent(Object owner, Object value) {
        this.second = owner;
        this.context = owner;
        this.first = value;
        this.impl = value;
        this.dbHelper = value;
        this.openHelper = value;
        this.helper = value;
        this.databaseHelper = value;
    }

    /**
     * Returns the engine holder whose impl is the one {@link VirusScanner} of the process, making
     * both on first use.
     */
    public static AntivirusComponent getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusComponent.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    // The scanner is created only while its static field is still null, so a
                    // scanner made earlier is reused and wrapped.
                    if (VirusScanner.instance == null) {
                        VirusScanner.instance = new VirusScanner(appContext);
                    }
                    instance = new AntivirusComponent(appContext, VirusScanner.instance);
                }
            }
        }
        return instance;
    }
}
