/*
 * Immutable pairing of a name with a long timestamp.
 */
package app.junk.model2;

public final class NameTimestamp {
    public final String name;
    public final long timestamp;

    public NameTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
