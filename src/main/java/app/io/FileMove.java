package app.io;

import java.io.File;

/**
 * Adds no state; the type alone marks the transfer as a move rather than a copy.
 */
public final class FileMove extends FileTransfer {
    public FileMove(final File file, final File other, final String reason) {
        super(file, other, reason);
    }
}
