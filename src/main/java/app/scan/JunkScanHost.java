/*
 * Declares an empty GroupListener interface nested in a class with no other members.
 */
package app.scan;

/**
 * Host of a junk scan; told group events through GroupListener.
 */
public final class JunkScanHost {

    public interface GroupListener {
    }
}
