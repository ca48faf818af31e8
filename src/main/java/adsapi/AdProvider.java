/*
 * A factory interface: each network's implementation builds its mediation from a context and the
 * given event broadcaster.
 */
package adsapi;

import android.content.Context;

import com.velvotra.core.AdEventBroadcaster;

/**
 * Makes the mediation (the ad provider of one ad network) that the ads run on.
 */
public interface AdProvider {
    com.velvotra.core.AdProvider createMediation(Context context, AdEventBroadcaster adEventBroadcaster);
}
