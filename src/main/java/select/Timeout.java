/*
 * Immutable holder of a single duration in milliseconds.
 */
package select;

public final class Timeout {
    public final long millis;

    public Timeout(long millis) {
        this.millis = millis;
    }

}
