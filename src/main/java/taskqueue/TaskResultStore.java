/*
 * Holds no state or behaviour, and its private constructor prevents any instance.
 */
package taskqueue;

/**
 * Store of finished task results. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class TaskResultStore {
    private TaskResultStore() {
    }
}
