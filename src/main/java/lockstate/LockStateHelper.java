/*
 * A class with only a private constructor, so it cannot be instantiated.
 */
package lockstate;

/**
 * Tracks which locked apps are unlocked for now. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class LockStateHelper {
    private LockStateHelper() {
    }
}
