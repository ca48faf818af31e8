// Stand-in for the Facebook SDK's app-event parameter manager (the SDK is not served here).
package params;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ParameterManager {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean initialized;

    private ParameterManager() {
    }

    /** Marks the manager ready; its rules come from server settings, which never arrive here. */
    public static void initialize() {
        initialized = true;
    }
}
