/*
 * Has no state, and its private constructor keeps it from being instantiated.
 */
package ignorelist;

/**
 * Table of the apps the antivirus ignores. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class IgnoreListDao {
    private IgnoreListDao() {
    }
}
