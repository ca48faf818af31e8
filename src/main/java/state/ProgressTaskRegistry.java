/*
 * Keeps one process-wide map from dialog tag to a weak reference to its task, created lazily by
 * getInstance. register replaces any task already stored under the same tag, and unregister drops
 * the entry.
 */
package state;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The tasks behind the progress dialogs, by dialog tag; held weakly so a finished task can go.
 */
public final class ProgressTaskRegistry {
    private static volatile ProgressTaskRegistry instance;

    public final HashMap<String, WeakReference<ProgressTask>> tasks = new HashMap<>();

    public static ProgressTaskRegistry getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check skip the lock once
        // the instance is set, and the second check under the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (ProgressTaskRegistry.class) {
                if (instance == null) {
                    instance = new ProgressTaskRegistry();
                }
            }
        }
        return instance;
    }

    public void register(String tag, ProgressTask task) {
        // Readers must check the reference's get() for null, since the task may already have been
        // collected.
        tasks.put(tag, new WeakReference<>(task));
    }

    public void unregister(String tag) {
        tasks.remove(tag);
    }
}
