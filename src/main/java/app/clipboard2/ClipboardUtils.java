/*
 * Declares a final class that has no members.
 */
package app.clipboard2;

public final class ClipboardUtils {
}
