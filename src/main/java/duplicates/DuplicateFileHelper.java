/*
 * Has no members, and its private constructor prevents instances.
 */
package duplicates;

/**
 * Helper of the duplicate-files feature. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class DuplicateFileHelper {
    private DuplicateFileHelper() {
    }
}
