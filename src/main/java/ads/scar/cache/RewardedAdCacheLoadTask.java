/*
 * Starts loading one rewarded ad through a ScanStore and, once its listener's onAdLoaded is
 * called, puts that loader into adapter.b_4 under adInfo.key; without that callback nothing is
 * stored.
 */
package ads.scar.cache;

import callback.AdLoadListener;
import callback.Descriptor;

import gma.ScanStore;

public final class RewardedAdCacheLoadTask implements Runnable {
  public final ScarAdAdapter adapter;
  public final ScanStore adLoader;
  public final Descriptor adInfo;

  public RewardedAdCacheLoadTask(ScarAdAdapter adAdapter, ScanStore adLoader, Descriptor adDescriptor) {
    this.adapter = adAdapter;
    this.adLoader = adLoader;
    this.adInfo = adDescriptor;
  }

  @Override
  public final void run() {
    AdLoadListener listener = new AdLoadListener() {
      @Override
      public final void onAdLoaded() {
        adapter.b_4.put(adInfo.key, adLoader);
      }
    };
    adLoader.loadAd(listener);
  }
}
