/*
 * Declares an empty Listener interface nested in a class with no other members.
 */
package app.scan;

/**
 * Collects scan results; Listener is told as they change.
 */
public final class ScanResultCollector {

    public interface Listener {
    }
}
