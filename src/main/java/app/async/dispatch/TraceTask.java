/*
 * Stops a Firebase performance trace either when posted as a Runnable or when registered as the
 * AppLovin initialisation listener. Both paths end in run, so the trace stops the same way.
 */
package app.async.dispatch;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.perf.metrics.Trace;

/**
 * Ends a performance trace when run, or when the SDK it waits for is initialised.
 */
public final class TraceTask implements Runnable, AppLovinSdk.SdkInitializationListener {
    public final Trace trace;
    public final int kind;

    public TraceTask(Trace trace, int kind) {
        this.trace = trace;
        this.kind = kind;
    }

    @Override
    public void run() {
        trace.stop();
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        run();
    }
}
