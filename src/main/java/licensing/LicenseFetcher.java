/*
 * Holds only a logger with a fixed name and the callback interface that receives a LicenseResult.
 */
package licensing;

import app.analytics.Logger2;

import entity.LicenseResult;

/**
 * Fetches the license state; results are posted to a Listener.
 */
public final class LicenseFetcher {
    public static final Logger2 LOG = new Logger2("LicenseFetcher");

    public interface Listener {
        void onResult(LicenseResult result);
    }
}
