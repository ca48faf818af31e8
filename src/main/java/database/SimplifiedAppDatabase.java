/*
 * Pairs an open helper with the database it opens; database stays null until it is set.
 */
package database;

/**
 * The scan client's app database: its open helper and, once opened, the writable database.
 */
public final class SimplifiedAppDatabase {
    public final Object openHelper;
    public Object database;

    public SimplifiedAppDatabase(Object openHelper) {
        this.openHelper = openHelper;
    }
}
