/*
 * Event carrying a delay length in milliseconds, fixed when constructed.
 */
package events.flow;

public final class DelayEvent implements Event {
    public final long delayMillis;

    public DelayEvent(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
