/*
 * Has no members, and its private constructor prevents any instance.
 */
package searchengine;

/**
 * Search engine of the secure browser. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class BrowserSearchEngine {
    private BrowserSearchEngine() {
    }
}
