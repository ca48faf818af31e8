/*
 * Adapts one speed sample for List.forEach: accept hands the stored SizePair to each
 * TrafficSpeedObserver, and any other element type fails the cast with ClassCastException.
 */
package app.traffic;

import java.util.function.Consumer;

import app.scan.size.SizePair;

public final class TrafficSpeedConsumer implements Consumer {
    public final SizePair speed;

    public TrafficSpeedConsumer(SizePair sizePair) {
        this.speed = sizePair;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((TrafficSpeedObserver) obj).onSpeedUpdated(this.speed);
    }
}
