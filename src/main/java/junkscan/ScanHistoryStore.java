/*
 * Holds no state or methods, and the private constructor blocks instantiation.
 */
package junkscan;

/**
 * History of junk scans. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class ScanHistoryStore {
    private ScanHistoryStore() {
    }
}
