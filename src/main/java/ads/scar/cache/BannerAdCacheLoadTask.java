/*
 * Starts one banner ad load with a null listener, so this task itself puts nothing into b_4.
 */
package ads.scar.cache;

import gma.ScarBannerAd;

public final class BannerAdCacheLoadTask implements Runnable {
  public final ScarBannerAd adLoader;

  public BannerAdCacheLoadTask(ScarBannerAd adLoader) {
    this.adLoader = adLoader;
  }

  @Override
  public final void run() {
    adLoader.loadAd(null);
  }
}
