/*
 * Holds no state or methods; the private constructor keeps it from being instantiated.
 */
package whatsapp;

/**
 * Store of the files that the WhatsApp cleaner moved to its recycle bin. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class RecycleBinFileStore {
    private RecycleBinFileStore() {
    }
}
