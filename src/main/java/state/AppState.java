/*
 * Holds one shared instance in a volatile static field so every thread sees it once set; createdAt
 * records its creation time in epoch milliseconds.
 */
package state;

/**
 * Process-wide state of the running app, created by the first guide screen that starts.
 */
public final class AppState {
    public static volatile AppState instance;

    public final long createdAt = System.currentTimeMillis();
}
