/*
 * Supplies the MAX mediation provider.
 */
package mediation;

import android.content.Context;

import com.velvotra.core.AdEventBroadcaster;

import ads.mediation.MaxAdProvider;

/**
 * Ads through AppLovin MAX mediation, the default.
 */
public final class DefaultAdProvider implements adsapi.AdProvider {
    @Override
    public com.velvotra.core.AdProvider createMediation(Context context, AdEventBroadcaster adEventBroadcaster) {
        // Each call builds a new MaxAdProvider bound to the given context and broadcaster.
        return new MaxAdProvider(context, adEventBroadcaster);
    }
}
