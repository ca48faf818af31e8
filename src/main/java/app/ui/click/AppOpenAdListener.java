/*
 * Reacts to the outcomes of showing the app open ad on the landing activity, which it reaches
 * through the count-down timer. A failure to show is logged and reported as a no-impression
 * analytics event carrying scene, mediation, ad format and reason. Both failure and closing finish
 * the activity, while a successful show only logs.
 */
package app.ui.click;

import androidx.activity.o_2;

import java.util.HashMap;

import ads.AdType;
import analytics.AnalyticsTracker;

import com.velvotra.core.AdsManager;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenAdListener implements AdsManager.AppOpenAdShowCallback {
    public final AppOpenAdCountDownTimer countDownTimer;

    public AppOpenAdListener(AppOpenAdCountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    @Override
    public final void onAdFailedToShow() {
        BackToFrontLandingActivity.LOG.error("Fail to show app open ad", null);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap map = o_2.n("scene", "O_AppBackToFront");
        map.put("mediation", AdsManager.getInstance().adProvider.getName());
        map.put("adunit_format", AdType.AppOpen.getFormatName());
        map.put("reason", "failed_to_show");
        tracker.sendEvent("th_ad_no_impression", map);
        this.countDownTimer.activity.finishAfterAd();
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.LOG.debug("on app open ad closed");
        // Closing is the only other path that ends the activity; showing alone leaves it open
        // until this call.
        this.countDownTimer.activity.finishAfterAd();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.LOG.debug("App open ad showed");
    }
}
