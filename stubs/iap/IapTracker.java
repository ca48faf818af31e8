// Stand-in for the attribution / in-app-purchase tracking service's track handler (its SDK is not
// served here): it is registered with the app's AnalyticsTracker like the real one, keeps the
// options it is given and logs what it would send; nothing leaves the device.
package iap;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.Logger2;

public final class IapTracker implements IapPurchaseListener {
    private static final Logger2 LOG = new Logger2("IapTracker");

    public final Object trackConfig;
    public final boolean debug;
    public final long installTime;
    public Object options;

    public IapTracker(Object trackConfig, boolean debug, long installTime) {
        this.trackConfig = trackConfig;
        this.debug = debug;
        this.installTime = installTime;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void onPricesLoaded(String key, HashMap values) {
        if (debug) {
            LOG.debug("event: " + key + ", " + values);
        }
    }

    @Override
    public void onPurchased(IlrdInfo info) {
    }

    @Override
    public void onConsumed(String value) {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onRevenueReported(IapRevenueData data) {
    }

    @Override
    public void onSkuListLoaded(ArrayList items) {
    }

    @Override
    public void onError(String message) {
    }
}
