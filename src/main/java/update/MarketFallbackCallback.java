/*
 * Keeps the update controller and the activity that started the check together, so the fallback
 * has an activity from which to open the listing.
 */
package update;

import android.app.Activity;

/**
 * The update check started from an activity: when Google Play cannot update in the app, the
 * activity opens the app's store listing instead.
 */
public final class MarketFallbackCallback implements UpdateCallback {
    public final UpdateController host;
    public final Activity activity;

    public MarketFallbackCallback(UpdateController host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }
}
