/*
 * Mutable key and value strings, both null until set.
 */
package app.junk.model2;

public final class StringPair {
    public String key;
    public String value;
}
