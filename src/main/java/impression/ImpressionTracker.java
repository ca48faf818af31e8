/*
 * Holds a singleton slot, a context, a counter and an ads manager, plus a listener that passes the
 * format of each shown ad to counter.
 */
package impression;

import android.content.Context;

import com.velvotra.core.AdsManager;

import ads.AdType;

/**
 * Listens to the ad events and counts each ad shown.
 */
public final class ImpressionTracker {
    public static volatile ImpressionTracker instance;

    public Context context;
    public ImpressionCounter counter;
    public AdsManager adsManager;

    public final AdsManager.AdEventListener adEventListener = new AdsManager.AdEventListener() {
        @Override
        public void onAdShowed(AdType adType, String scene, String impressionId) {
            // Read once into a local, so a counter that another thread clears between the null
            // check and the call cannot cause a NullPointerException.
            ImpressionCounter impressionCounter = counter;
            if (impressionCounter != null) {
                impressionCounter.count(adType);
            }
        }
    };
}
