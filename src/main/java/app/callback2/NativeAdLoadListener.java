/*
 * Acts as the native ad loader's load callback. When an ad arrives, the kind 7 branch writes the
 * ad, its listener and the load time into the AdmobNativeAdProvider given as target, so the
 * provider holds a fresh ad.
 */
package app.callback2;

import android.os.SystemClock;

import app.ads.admob.AdmobNativeAdProvider;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives a loaded native ad for a provider; kind 7 is the AdMob native provider, which holds
 * the ad with its listener until a presenter asks for it.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public NativeAdLoadListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Other kinds ignore the loaded ad.
        if (kind != 7) {
            return;
        }
        AdmobNativeAdProvider provider = (AdmobNativeAdProvider) target;
        AdmobNativeAdProvider.LOGGER.info("==> onNativeAdLoaded");
        // Stored with its listener and the load time before the retry state is reset, as for the
        // other ad types.
        provider.nativeAd = nativeAd;
        provider.listenerState = (AdmobNativeAdProvider.NativeAdListenerBase) listener;
        provider.retryState.reset();
        // elapsedRealtime keeps counting through deep sleep, so the ad's age can be measured
        // against this value.
        provider.loadedTime = SystemClock.elapsedRealtime();
        // loadingStartTime goes back to 0 now that this load has finished.
        provider.loadingStartTime = 0L;
    }
}
