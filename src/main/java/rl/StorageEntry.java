/*
 * Immutable pair of a storage type and a mount path, both set once in the constructor.
 */
package rl;

/**
 * A storage volume the app can scan: its kind and the path it is mounted at.
 */
public final class StorageEntry {
    public final StorageType type;
    public final String path;

    public StorageEntry(StorageType type, String path) {
        this.type = type;
        this.path = path;
    }
}
