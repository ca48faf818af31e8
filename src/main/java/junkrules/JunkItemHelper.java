/*
 * Holds no state or methods, and the private constructor blocks instantiation.
 */
package junkrules;

/**
 * Helper for junk items. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class JunkItemHelper {
    private JunkItemHelper() {
    }
}
