/*
 * Class with only a private constructor and no members, so it cannot be instantiated.
 */
package recyclequeue;

/**
 * Queue of files waiting to be cleaned from the recycle bin. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class RecycleBinQueue {
    private RecycleBinQueue() {
    }
}
