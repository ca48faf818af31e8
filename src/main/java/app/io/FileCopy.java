/*
 * Exception type built from two files and a reason, all passed unchanged to Kotlin's
 * FileSystemException.
 */
package app.io;

import java.io.File;

import kotlin.io.FileSystemException;

public final class FileCopy extends FileSystemException {
    public FileCopy(final File file, final File other, final String reason) {
        super(file, other, reason);
    }
}
