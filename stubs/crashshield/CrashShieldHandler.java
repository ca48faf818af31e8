package crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the crash shield that the bundled Facebook SDK code runs its calls under: an
 * object (or class) whose call has thrown once is remembered, and later calls on it are skipped
 * instead of crashing the app again.
 */
public final class CrashShieldHandler {
    /** While false, nothing is remembered and every call goes ahead. */
    public static boolean enabled = true;

    private static final Set<Object> crashing = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return enabled && o != null && crashing.contains(o);
    }

    public static boolean isCrashing(Object o) {
        return isObjectCrashing(o);
    }

    public static boolean isCrashed(Object o) {
        return isObjectCrashing(o);
    }

    /** Remembers o as crashing so its later calls are skipped. */
    public static void handleThrowable(Object o, Throwable t) {
        // The throwable t is ignored here; the Facebook SDK's crash shield also analyzes the
        // throwable and saves a crash report for it.
        if (enabled && o != null) {
            crashing.add(o);
        }
    }

    public static void handle(Object o, Throwable t) {
        handleThrowable(o, t);
    }
}
