/*
 * The two kinds of storage volume, used as StorageEntry's type.
 */
package rl;

/**
 * Where a storage volume is: the primary external storage or a removable SD card.
 */
public enum StorageType {
    ExternalStorage,
    SdCard
}
