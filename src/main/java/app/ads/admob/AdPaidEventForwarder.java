/*
 * Forwards ad-revenue callbacks from several SDK listener interfaces through one object that holds
 * four untyped slots plus a kind selector. Each callback method casts the slots to the types it
 * expects. If the slots don't match the method the SDK actually calls, the casts throw
 * ClassCastException. onPaidEvent uses kind 0 to report AdMob interstitial revenue and sends every
 * other kind to the mediation adapter. onAdRevenuePaid reads the slots as a native presenter, its
 * container view, a scene and an extra string for a MAX ILRD report.
 */
package app.ads.admob;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.mediation.MaxILRDReportHelper;
import ads.mediation.MaxNativeAdProvider;
import ads.mediation.MaxNativeAdPresenter;
import app.analytics.Logger2;
import ads.AdType;

/** Shared callback holder; {@code kind} picks the target of {@link #onPaidEvent}. */
public final class AdPaidEventForwarder implements OnPaidEventListener, MaxAdRevenueListener, k2_2.a_2 {

    /**
     * Read only by onPaidEvent: 0 selects the interstitial branch, and any other value falls to
     * the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object ad;
    public final Comparable scene;
    public final Object extra;

    public AdPaidEventForwarder(Object owner, Object ad, Comparable scene, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
        this.scene = scene;
        this.extra = extra;
    }

    @Override
    public final void a(d2_2 d2Value, j2_2 j2Value) {
        com.applovin.impl.j_2.c((com.applovin.impl.j_2) this.owner, (com.applovin.impl.sdk.j_2) this.ad, (com.applovin.impl.l) this.scene, (com.applovin.impl.m_2) this.extra, d2Value, j2Value);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxNativeAdPresenter provider = (MaxNativeAdPresenter) this.owner;
        View viewGroup = (ViewGroup) this.ad;
        String scene = (String) this.scene;
        String extra = (String) this.extra;
        Logger2 logger2 = MaxNativeAdPresenter.logger;
        // getClass here throws NullPointerException on a null presenter before any report is made.
        provider.getClass();
        // The Context comes from the container view, so the slot must hold an attached ViewGroup
        // rather than a bare View.
        MaxILRDReportHelper.reportMaxIlrd(viewGroup.getContext(), AdType.Native, maxAd, scene, extra, provider.broadcaster);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        int kind = this.kind;
        Object owner = this.owner;
        Object ad = this.ad;
        Comparable scene = this.scene;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                AdmobInterstitialProvider provider = (AdmobInterstitialProvider) owner;
                InterstitialAd ad2 = (InterstitialAd) ad;
                String scene2 = (String) scene;
                String unitId = (String) extra;
                // The unit id and response info come from the loaded ad itself, while the extra
                // slot string is passed after the scene as its own argument.
                AdmobRevenueReporter.reportPaidEvent(provider.appContext, AdType.Interstitial, ad2.getAdUnitId(), ad2.getResponseInfo(), adValue, scene2, unitId, provider.adsEventHub);
                return;
            default:
                // In this branch the slots carry adapter, response parameters, a string and an
                // AppOpenAd instead.
                GoogleMediationAdapter.c((GoogleMediationAdapter) owner, (MaxAdapterResponseParameters) ad, (String) scene, (AppOpenAd) extra, adValue);
                return;
        }
    }
}
