/*
 * Declares a class with no members whose private constructor keeps it from being instantiated.
 */
package app.netstats;

/**
 * Reader of network usage statistics. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class NetworkUsageReader {
    private NetworkUsageReader() {
    }
}
