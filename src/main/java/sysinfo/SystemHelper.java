/*
 * Cannot be instantiated and has no members.
 */
package sysinfo;

/**
 * System information helper. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class SystemHelper {
    private SystemHelper() {
    }
}
