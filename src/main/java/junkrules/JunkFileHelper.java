/*
 * Holds no state or methods, and the private constructor keeps it from being instantiated.
 */
package junkrules;

/**
 * Helper for junk files. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class JunkFileHelper {
    private JunkFileHelper() {
    }
}
