/*
 * A mutable carrier: sizePair is public, not final, and null until the poster sets it.
 */
package events;

import app.scan.size.SizePair;

/**
 * Posted every ten minutes while the storage monitor runs, with the storage's total and available
 * space.
 */
public final class StorageUsageUpdateEvent {
    public SizePair sizePair;
}
