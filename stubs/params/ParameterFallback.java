// Stand-in for the Facebook SDK's parameter fallback state (the SDK is not served here).
package params;

public final class ParameterFallback {
    public static volatile int resets;

    private ParameterFallback() {
    }

    /** Drops any fallback state; counts the resets. */
    public static void reset() {
        resets++;
        ParameterManager.initialized = false;
    }
}
