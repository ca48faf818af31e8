/*
 * Meets adsapi.AdProvider by returning a new ConsentState, built from the given context and event
 * broadcaster, as the mediation on each call.
 */
package admob;

import android.content.Context;

import com.velvotra.core.AdEventBroadcaster;

import app.ads.admob.ConsentState;

/**
 * Ads through AdMob alone.
 */
public final class AdmobAdProvider implements adsapi.AdProvider {
    @Override
    public com.velvotra.core.AdProvider createMediation(Context context, AdEventBroadcaster adEventBroadcaster) {
        return new ConsentState(context, adEventBroadcaster);
    }
}
