// Stand-in for the analytics service's track handler (its SDK is not served here): it is
// registered with the app's AnalyticsTracker like the real one and reads the tracking settings
// store; it logs what it would send, and nothing leaves the device.
package iap;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConfigStateCallback implements IapPurchaseListener {
    private static final app.analytics.Logger2 LOG = new app.analytics.Logger2("ConfigStateCallback");

    public final Application application;
    public final Logger2 configStore;

    public ConfigStateCallback(Application application, Logger2 configStore) {
        this.application = application;
        this.configStore = configStore;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void onPricesLoaded(String key, HashMap values) {
        LOG.debug("event: " + key);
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
