/*
 * Builds a default AdRequest; the adShowChecker lookup throws if AdsManager or its checker is
 * null.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdRequest;

import com.velvotra.core.AdsManager;
import app.analytics.Logger2;

public final class AdmobRequests {

    static {
        boolean debugMode = Logger2.debugMode;
    }

    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdsManager.getInstance().adShowChecker.getClass();
        return builder.build();
    }
}
