/*
 * Waits for AppLovin SDK readiness on behalf of MaxAdProvider and posts the outcome, along with
 * the caller's AdsInitCallback, to the provider's main-thread handler.
 */
package ads.mediation;

import android.os.CountDownTimer;

import com.velvotra.core.AdProvider;
import com.applovin.sdk.AppLovinSdk;

import init.AdsInitCallback;
import app.dispatch2.DispatchTask;
import app.dispatch3.DispatchRunnable;

// Polls every 200 ms for up to 5 s until the AppLovin SDK reports that it is initialized.
public final class MaxInitPoller extends CountDownTimer {
    public final AdsInitCallback initCallback;
    public final MaxAdProvider adProvider;

    public MaxInitPoller(MaxAdProvider adProvider, AdsInitCallback initCallback) {
        super(5000L, 200L);
        this.adProvider = adProvider;
        this.initCallback = initCallback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (AppLovinSdk.getInstance(this.adProvider.context).isInitialized()) {
            // Cancelling stops further ticks and keeps onFinish from posting as well.
            cancel();
            this.adProvider.mainHandler.post(new DispatchTask(5, this, this.initCallback));
        }
    }

    @Override
    public final void onFinish() {
        // This is reached only when no tick saw the SDK initialized within 5 s, and it posts a
        // different task from the success path.
        this.adProvider.mainHandler.post(new DispatchRunnable(7, this, this.initCallback));
    }
}
