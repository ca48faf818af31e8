/*
 * Receives the result of an app open ad request, storing a loaded ad in the loader and reporting
 * success or failure to the load-state listener.
 */
package ads.mediation;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader;
    public final MaxAppOpenAdProvider.AppOpenAdCallback callback;

    public AppOpenLoadCallback(MaxAppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader, LoadStateListener loadStateListener) {
        super();
        this.loader = admobAppOpenAdLoader;
        // The field has the wider callback type but always holds a LoadStateListener, which is why
        // both handlers can cast it.
        this.callback = loadStateListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log.e("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        ((LoadStateListener) this.callback).onLoadFailed();
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log.i("==> onAdLoaded");
        // The ad and its elapsedRealtime stamp are set before onLoaded runs, so the listener
        // already sees them; elapsedRealtime is not affected by wall-clock changes.
        this.loader.admobAppOpenAd = appOpenAd;
        this.loader.loadTimeMillis = SystemClock.elapsedRealtime();
        ((LoadStateListener) this.callback).onLoaded();
    }
}
