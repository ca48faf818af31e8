/*
 * Handles completion of the AdMob SDK initialization. It stops the Firebase performance trace
 * passed in, logs each adapter's status and latency, and then sets ConsentState.initialized, which
 * ConsentHolder polls.
 */
package app.ads.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

import app.analytics.Logger2;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final ConsentState provider;
    public final Trace trace;

    public AdmobInitListener(ConsentState provider, Trace trace) {
        this.provider = provider;
        this.trace = trace;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        ConsentState provider = this.provider;
        Trace trace = this.trace;
        provider.getClass();
        // Ends the trace at completion, so it measures the time from wherever it was started until
        // the SDK finishes initializing.
        trace.stop();
        Map<String, AdapterStatus> m = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : m.keySet()) {
            AdapterStatus adapterStatus = m.get(adapterClass);
            Logger2 logger = ConsentState.LOG;
            android.support.v4.media.a_2.u("Admob initialize complete, adapterClass: ", adapterClass, logger);
            // An adapter whose status entry is null is logged by class name only.
            if (adapterStatus != null) {
                logger.debug("Status: " + adapterStatus.getDescription() + ", latency: " + adapterStatus.getLatency());
            }
        }
        // The flag is set after logging. Once ConsentHolder sees it on a tick, it stops waiting.
        provider.initialized = true;
    }
}
