/*
 * No members and a private constructor, so the class can never be instantiated.
 */
package bigfilescan;

/**
 * Scanner of the big-files feature. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class ElviFenScanner {
    private ElviFenScanner() {
    }
}
