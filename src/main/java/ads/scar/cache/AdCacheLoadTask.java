/*
 * Starts loading one interstitial ad through its ScarInterstitialAd and, only when the listener's
 * onAdLoaded fires, puts that loader into adapter.b_4 under adInfo.key, so a load that never
 * succeeds leaves b_4 unchanged.
 */
package ads.scar.cache;

import callback.AdLoadListener;
import callback.Descriptor;

import gma.ScarInterstitialAd;

public final class AdCacheLoadTask implements Runnable {
  public final ScarAdAdapter adapter;
  public final ScarInterstitialAd adLoader;
  public final Descriptor adInfo;

  public AdCacheLoadTask(ScarAdAdapter adAdapter, ScarInterstitialAd adLoader, Descriptor adDescriptor) {
    this.adapter = adAdapter;
    this.adLoader = adLoader;
    this.adInfo = adDescriptor;
  }

  @Override
  public final void run() {
    AdLoadListener innerAdCacheLoadListener = new AdLoadListener() {
      @Override
      public final void onAdLoaded() {
        adapter.b_4.put(adInfo.key, adLoader);
      }
    };
    adLoader.loadAd(innerAdCacheLoadListener);
  }
}
