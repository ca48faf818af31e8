/*
 * Waits up to 5 s for ConsentState.initialized by checking the flag every 200 ms. If a tick sees
 * it set, the timer cancels itself and posts an EventRunnable with the callback to the main
 * thread. Otherwise onFinish posts a DispatchRunnable2 after 5 s. Because of the cancel, only one
 * of the two is posted.
 */
package app.ads.admob;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.async.dispatch.DispatchRunnable2;
import app.dispatch3.EventRunnable;
import com.velvotra.core.AdProvider;
import init.AdsInitCallback;

public final class ConsentHolder extends CountDownTimer {
    public final ConsentState provider;
    public final AdProvider.AdProviderMarker callback;

    public ConsentHolder(ConsentState consentState, AdsInitCallback listener) {
        // A 5000 ms window with 200 ms ticks gives about 25 checks before onFinish.
        super(5000L, 200L);
        provider = consentState;
        callback = listener;
    }

    @Override
    public final void onFinish() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable2(5, this, callback));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (provider.initialized) {
            // cancel stops later ticks and onFinish, so the timeout path cannot also post.
            cancel();
            Handler handler = new Handler(Looper.getMainLooper());
            AdProvider.AdProviderMarker ads = callback;
            handler.post(new EventRunnable(5, this, ads));
        }
    }
}
