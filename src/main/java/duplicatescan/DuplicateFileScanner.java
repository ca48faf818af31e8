/*
 * Adds nothing to FileScanner; it only passes the context on to the superclass constructor.
 */
package duplicatescan;

import android.content.Context;

import scanner.FileScanner;

/**
 * The duplicate-file screen's scanner over external storage.
 */
public final class DuplicateFileScanner extends FileScanner {
    public DuplicateFileScanner(Context context) {
        super(context);
    }
}
