/*
 * Serves as both an AdMob paid-event listener and an AppLovin c_2 callback, routing on the kind
 * and the Object fields given at construction. onPaidEvent with kind 0 reports app-open revenue
 * through AdmobRevenueReporter, and any other kind forwards to GoogleMediationAdapter.b. Method a
 * always forwards to d_2.c, whatever the kind.
 */
package app.ads.admob;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdType;

public final class PaidEventListener implements OnPaidEventListener, com.applovin.impl.sdk.c.c_2 {
    public final int kind;
    public final Object owner;
    public final Object ad;
    public final Object view;
    public final Object extra;

    /**
     * The argument order is owner, ad, extra, view, kind. For app-open ads, showAd passes the
     * scene as extra and the per-show UUID as view.
     */
    public PaidEventListener(Object owner, Object ad, Object extra, Object view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
        this.extra = extra;
        this.view = view;
    }

    @Override
    public final void a(com.applovin.impl.sdk.ad.b_2 adSpec, String text) {
        com.applovin.impl.sdk.d_2.c((com.applovin.impl.sdk.d_2) this.owner, (com.applovin.impl.sdk.d_2.a_2) this.ad,
                (com.applovin.impl.sdk.c.a_2) this.extra, (com.applovin.impl.s_2) this.view, adSpec, text);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Object owner = this.owner;
        int kind = this.kind;
        Object extra = this.extra;
        Object view = this.view;
        Object ad = this.ad;
        switch (kind) {
            case 0: {
                AdmobAppOpenProvider provider = (AdmobAppOpenProvider) owner;
                AppOpenAd appOpenAd = (AppOpenAd) ad;
                // Reports the ad unit, response info and paid value together with the scene, the
                // show id and the provider's broadcaster.
                AdmobRevenueReporter.reportPaidEvent(provider.context, AdType.AppOpen, appOpenAd.getAdUnitId(),
                        appOpenAd.getResponseInfo(), adValue, (String) extra, (String) view, provider.config);
                return;
            }
            default:
                GoogleMediationAdapter.b(
                        (GoogleMediationAdapter)owner,
                        (MaxAdapterResponseParameters)ad,
                        (String) extra,
                        (AdView) view,
                        adValue);
                return;
        }
    }
}
