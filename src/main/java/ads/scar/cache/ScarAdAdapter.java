/*
 * Turns each ad request from the base adapter into a loader plus an events wrapper that holds both
 * the caller's handler and the loader, then hands a matching load task to
 * AdUtils.postToMainDelayed instead of loading inline. a covers interstitials, b banners and c
 * rewarded ads; all three build their loader from the same context, descriptor, config and
 * inherited d, with 0 as last argument. The interstitial and rewarded tasks later put their
 * loaders into b_4; the banner task does not.
 */
package ads.scar.cache;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.AdConfig;

import ads.util.AdUtils;

import callback.Descriptor;

import gma.BannerEventsWrapper;
import gma.CloudApi;
import gma.ConfigStateCallbacks;
import gma.ScanStore;
import gma.ScarBannerAd;
import gma.ScarInterstitialAd;

public final class ScarAdAdapter extends ScarAdapterBase {
  /**
   * Read at each request, so a value assigned here applies to loaders created afterwards, not to
   * ones already built.
   */
  public AdConfig config;

  public ScarAdAdapter(com.unity3d.scar.adapter.common.c secretInfo) {
    super(secretInfo);
  }

  @Override
  public final void a(Context context, Descriptor adDescriptor, ScarInterstitialAdHandler scarInterstitialAdHandler) {
    ScarInterstitialAd adLoader = new ScarInterstitialAd(context, adDescriptor, this.config, this.d, 0);
    CloudApi mGMAEventsWrapper = new CloudApi(scarInterstitialAdHandler, adLoader);
    // The wrapper is attached before the task is posted, so the loader already has it when loadAd
    // runs.
    adLoader.eventsWrapper = mGMAEventsWrapper;
    AdUtils.postToMainDelayed(new AdCacheLoadTask(this, adLoader, adDescriptor));
  }

  @Override
  public final void b(Context context, RelativeLayout relativeLayout, Descriptor adDescriptor, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
    ScarBannerAd adLoader = new ScarBannerAd(context, adDescriptor, this.config, this.d, 0);
    adLoader.bannerContainer = relativeLayout;
    adLoader.width = width;
    adLoader.height = height;
    adLoader.adView = new AdView(context);
    BannerEventsWrapper mGMAEventsWrapper = new BannerEventsWrapper(scarBannerAdHandler, adLoader);
    adLoader.eventsWrapper = mGMAEventsWrapper;
    AdUtils.postToMainDelayed(new BannerAdCacheLoadTask(adLoader));
  }

  @Override
  public final void c(Context context, Descriptor adDescriptor, ScarRewardedAdHandler scarRewardedAdHandler) {
    ScanStore adLoader = new ScanStore(context, adDescriptor, this.config, this.d, 0);
    ConfigStateCallbacks mGMAEventsWrapper = new ConfigStateCallbacks(scarRewardedAdHandler, adLoader);
    adLoader.eventsWrapper = mGMAEventsWrapper;
    AdUtils.postToMainDelayed(new RewardedAdCacheLoadTask(this, adLoader, adDescriptor));
  }
}
