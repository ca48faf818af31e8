// Stand-in for the Facebook SDK's thread checker (the SDK is not served here).
package threads;

public final class ThreadChecker {
    /** How a call on the wrong thread is handled; 0 only logs. */
    public static volatile int mode;

    private ThreadChecker() {
    }
}
