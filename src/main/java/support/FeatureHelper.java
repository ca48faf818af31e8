/*
 * A private constructor and no members: it cannot be instantiated and holds no state.
 */
package support;

/**
 * Helper for the app's feature switches. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class FeatureHelper {
    private FeatureHelper() {
    }
}
