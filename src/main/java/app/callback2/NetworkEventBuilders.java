/*
 * Static helpers for the platform media metrics API: one returns a new NetworkEvent builder, the
 * other sets a builder's track state to 0.
 */
package app.callback2;

import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;

public final class NetworkEventBuilders {
    public static NetworkEvent.Builder createBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void applyTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
