/*
 * Holds no state or behaviour; its private constructor keeps it from being instantiated.
 */
package taskqueue;

/**
 * Queue of background tasks. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class TaskQueue {
    private TaskQueue() {
    }
}
