/*
 * Lazily created singleton holding the set of live activities; ThinkActivity adds itself in
 * onCreate and removes itself in onDestroy.
 */
package app.activity;

import java.util.HashSet;

public final class ActivityTracker {
    public static ActivityTracker instance;
    public final HashSet activities = new HashSet(4);

    /**
     * The lock is taken only while instance is still null, and the inner check stops two threads
     * that both passed the outer check from creating two trackers.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }
}
