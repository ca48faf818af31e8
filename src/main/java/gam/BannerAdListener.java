/*
 * Relays Google Mobile Ads banner events to the mediation callbacks held by a BannerAdRenderer. A
 * failed load is passed to the renderer's load callback, and a successful load reports the
 * renderer as loaded and keeps the banner callback that comes back; clicks and impressions are
 * only logged.
 */
package gam;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final BannerAdRenderer bannerAd;

    public BannerAdListener(BannerAdRenderer bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onAdClicked() {
        Log.d("$GamBannerAd", "onAdClicked");
        if(bannerAd.adCallback != null) {}
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        Log.e("$GamBannerAd", "onAdFailedToLoad, " + err);
        bannerAd.loadCallback.onFailure(err);
    }

    @Override
    public final void onAdImpression() {
        Log.d("$GamBannerAd", "onAdImpression");
        if(bannerAd.adCallback != null) {}
    }

    @Override
    public final void onAdLoaded() {
        Log.d("$GamBannerAd", "onAdLoaded");
        // onSuccess returns the callback used for later banner events; it is stored on the shared
        // renderer, whose adCallback stays null until this point.
        this.bannerAd.adCallback = this.bannerAd.loadCallback.onSuccess(this.bannerAd);
    }
}
