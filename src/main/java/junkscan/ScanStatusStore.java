/*
 * Holds no state or methods, and the private constructor keeps it from being made.
 */
package junkscan;

/**
 * State of the running junk scan. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class ScanStatusStore {
    private ScanStatusStore() {
    }
}
