/*
 * Handles the three outcomes of showing an app open ad at app start. A failed show is logged and
 * sent to AnalyticsTracker as a "th_ad_no_impression" event with the mediation provider name, the
 * AppOpen format name and the reason "failed_to_show". A failed show and a closed ad both call
 * LandingActivity.onAppOpenAdFinished, so the landing flow goes on either way; a successful show
 * is only logged.
 */
package app.ui.click;

import androidx.activity.o_2;

import java.util.HashMap;

import com.velvotra.core.AdsManager;

import ads.AdType;
import analytics.AnalyticsTracker;

import ora.lib.main.ui.activity.LandingActivity;

public final class AppOpenAdCallback implements AdsManager.AppOpenAdShowCallback {
  /**
   * Supplies the LandingActivity handed back when the ad ends.
   */
  public final AppOpenAdWaitTimer timer;

  public AppOpenAdCallback(AppOpenAdWaitTimer timer) {
    this.timer = timer;
  }

  @Override
  public void onAdFailedToShow() {
    LandingActivity.LOG.error("Fail to show app open ad", null);
    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
    HashMap map = o_2.n("scene", "O_AppStart");
    map.put("mediation",
        AdsManager.getInstance().adProvider.getName());
    map.put("adunit_format", AdType.AppOpen.getFormatName());
    map.put("reason", "failed_to_show");
    tracker.sendEvent("th_ad_no_impression", map);
    LandingActivity.onAppOpenAdFinished(timer.activity);
  }

  @Override
  public void onAdClosed() {
    LandingActivity.LOG.debug("on app open ad closed");
    LandingActivity.onAppOpenAdFinished(timer.activity);
  }

  @Override
  public void onAdShowed() {
    LandingActivity.LOG.debug("App open ad showed");
  }

}
