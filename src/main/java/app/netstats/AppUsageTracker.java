/*
 * Declares a class with no members that cannot be instantiated, since its only constructor is
 * private.
 */
package app.netstats;

/**
 * Per-app network usage tracker of the network traffic feature. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class AppUsageTracker {
    private AppUsageTracker() {
    }
}
