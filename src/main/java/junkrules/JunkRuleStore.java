/*
 * Holds no state or methods, and the private constructor keeps it from being instantiated.
 */
package junkrules;

/**
 * Store of the junk rules. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class JunkRuleStore {
    private JunkRuleStore() {
    }
}
