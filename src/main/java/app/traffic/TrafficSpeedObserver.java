/*
 * Receives each speed sample from TrafficMonitor, called on its background monitor thread.
 */
package app.traffic;

import app.scan.size.SizePair;

public interface TrafficSpeedObserver {
    void onSpeedUpdated(SizePair sizePair);
}
