/*
 * Holds no state or methods, and the private constructor keeps it from being instantiated.
 */
package junkscan;

/**
 * File helper of the junk scan. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class ScanFileHelper {
    private ScanFileHelper() {
    }
}
