/*
 * Checked exception with no message, cause or fields; only its type carries meaning.
 */
package app.ralvorio;

public final class ScanCancelException extends Exception {
    public ScanCancelException() {
    }
}
