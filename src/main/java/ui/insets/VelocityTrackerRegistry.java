/*
 * Keeps a process-wide map from VelocityTracker to TrackerState, plus static forwarders to the
 * tracker's per-axis velocity queries.
 */
package ui.insets;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerRegistry {
    /**
     * Weak keys let trackers be collected without explicit removal; synchronizedMap guards single
     * calls, but iteration still needs the caller to lock the map.
     */
    public static final Map<VelocityTracker, TrackerState> trackers = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * VelocityTracker added these axis methods in API level 34.
     */
    public static final class AxisVelocityHelper {
        public static float getAxisVelocity(VelocityTracker tracker, int axis) {
            return tracker.getAxisVelocity(axis);
        }

        public static float getAxisVelocityForPointer(VelocityTracker tracker, int axis, int pointerId) {
            return tracker.getAxisVelocity(axis, pointerId);
        }

        public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
            return tracker.isAxisSupported(axis);
        }
    }
}
