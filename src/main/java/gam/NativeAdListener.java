/*
 * Relays native-ad events to a NativeAdMapper: a failed load is handed to the mapper's load
 * callback with the SDK error, and clicks, impressions and opens are only logged.
 */
package gam;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final NativeAdMapper mediator;

    public NativeAdListener(NativeAdMapper mediator) {
        this.mediator = mediator;
    }

    @Override
    public final void onAdClicked() {
        Log.d("$GamNativeAd", "onAdClicked");
        if(mediator.adCallback != null) {}
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        Log.e("$GamNativeAd", "onAdFailedToLoad, " + err);
        // The LoadAdError is passed through unchanged, so the mediation layer receives the SDK's
        // own code and message.
        mediator.loadCallback.onFailure(err);
    }

    @Override
    public final void onAdImpression() {
        Log.d("$GamNativeAd", "onAdImpression");
        if(mediator.adCallback != null) {}
    }

    @Override
    public final void onAdOpened() {
        Log.d("$GamNativeAd", "onAdOpened");
        if(mediator.adCallback != null) {}
    }
}
