/*
 * Packs the arguments of one deferred action into a Runnable and runs that action later. The
 * action is chosen by the kind each constructor sets. Kind 0 sets up and loads an AdMob banner,
 * kind 1 sets up and loads an AppLovin MAX banner, kind 2 forwards to MaxFullscreenAdImpl.f, and
 * kind 3 forwards to VungleWebClient.a. The fields are typed Object and shared across kinds, so
 * their names fit only some kinds. run casts each field back according to the kind its constructor
 * stored.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvotra.core.AdsManager;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.vungle.ads.internal.ui.view.WebViewAPI;

import kotlinx.serialization.json.JsonObject;

import app.analytics.Logger2;
import ads.mediation.MaxBannerAdListener;
import ads.mediation.MaxBannerAdProvider;

public final class AdmobDeferredRunnable implements Runnable {
    /**
     * The value 0, 1, 2 or 3 is fixed by the constructor used and selects the branch in run.
     */
    public final int kind;
    public final Object container;
    public final String adUnitId;
    public final Object callback;
    public final Object scene;
    public final Object adView;
    public final Object owner;

    /**
     * Kind 2 stores the Activity in adView, the ViewGroup in container and the format string in
     * scene.
     */
    public AdmobDeferredRunnable(MaxFullscreenAdImpl maxFullscreenAdImpl, String adUnit, String adFormat, Activity activity, ViewGroup bidResponse, androidx.lifecycle.h_2 mediationAdapterWrapper) {
        this.kind = 2;
        this.owner = maxFullscreenAdImpl;
        this.adUnitId = adUnit;
        this.scene = adFormat;
        this.adView = activity;
        this.container = bidResponse;
        this.callback = mediationAdapterWrapper;
    }

    /**
     * Kind 3 stores the JsonObject in adView, the Handler in scene, the VungleWebClient in
     * container and the WebView in callback.
     */
    public AdmobDeferredRunnable(WebViewAPI.MraidDelegate mraidDelegate, String propertyName, JsonObject method, Handler smallPartRequest, VungleWebClient smallPartRequest2, WebView smallPartResponse) {
        this.kind = 3;
        this.owner = mraidDelegate;
        this.adUnitId = propertyName;
        this.adView = method;
        this.scene = smallPartRequest;
        this.container = smallPartRequest2;
        this.callback = smallPartResponse;
    }

    /**
     * Kind 0 keeps the AdView, the ad unit id, the container, the scene string and the banner show
     * callback.
     */
    public AdmobDeferredRunnable(AdmobBannerProvider admobBannerProvider, AdView adView, String str, ViewGroup viewGroup, String str2, AdsManager.BannerAdShowCallback bannerAdShowCallback) {
        this.kind = 0;
        this.owner = admobBannerProvider;
        this.adView = adView;
        this.adUnitId = str;
        this.container = viewGroup;
        this.scene = str2;
        this.callback = bannerAdShowCallback;
    }

    /**
     * Kind 1 stores the Activity in scene. run uses it only to measure the adaptive banner height.
     */
    public AdmobDeferredRunnable(MaxBannerAdProvider maxBannerAdProvider, MaxAdView maxAdView, String adUnit, AdsManager.BannerAdShowCallback bannerAdShowCallback, ViewGroup viewGroup, Activity activity) {
        this.kind = 1;
        this.owner = maxBannerAdProvider;
        this.adView = maxAdView;
        this.adUnitId = adUnit;
        this.callback = bannerAdShowCallback;
        this.container = viewGroup;
        this.scene = activity;
    }

    @Override
    public final void run() {
        String scene = this.adUnitId;
        int kind = this.kind;
        Object showCallback = this.callback;
        Object viewGroup = this.container;
        Object scene2 = this.scene;
        Object adView = this.adView;
        Object owner = this.owner;
        // Kind 2 is handled by the default branch, so any value other than 0, 1 or 3 also casts to
        // the kind 2 argument types.
        switch (kind) {
            case 3: {
                VungleWebClient.a((WebViewAPI.MraidDelegate)owner, scene, (JsonObject)adView, (Handler)scene2, (VungleWebClient)viewGroup, (WebView)showCallback);
                break;
            }

            // Kind 0
            case 0: {
                AdmobBannerProvider bridge = (AdmobBannerProvider) owner;
                AdView adView1 = (AdView) adView;
                adView1.setAdUnitId(scene);
                ViewGroup viewGroup1 = (ViewGroup) viewGroup;
                // The view is added first, then sized from the container's width. The container
                // must already be laid out, because getWidth returns 0 before layout.
                viewGroup1.addView(adView1);
                float density = viewGroup1.getResources().getDisplayMetrics().density;
                // Converts pixels to dp for the adaptive size API. For example, 1080 px at density
                // 2.75 gives 392.7, which is truncated to 392 dp.
                float width = (float)viewGroup1.getWidth() / density;
                AdSize currentOrientationAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(bridge.appContext, (int) width);
                AdmobBannerProvider.LOG.debug("adContainer.width: " + viewGroup1.getWidth() + ", adSize: " + currentOrientationAdaptiveBannerAdSize);
                adView1.setAdSize(currentOrientationAdaptiveBannerAdSize);
                // The ad listener and the paid-event bridge are attached before loadAd so that the
                // load's callbacks reach them.
                adView1.setAdListener(new BannerAdListener(bridge, (String) scene2, (AdsManager.BannerAdShowCallback) showCallback));
                adView1.setOnPaidEventListener(new PaidEventBridge(bridge, adView1, (String) scene2));
                // Uses a plain AdRequest, unlike the app-open path, which builds its request
                // through AdmobRequests.createAdRequest.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView1.loadAd(adRequest);
                break;
            }

            case 1: {
                MaxAdView maxAdView = (MaxAdView) this.adView;
                AdsManager.BannerAdShowCallback bannerAdShowCallback = (AdsManager.BannerAdShowCallback) this.callback;
                ViewGroup viewGroup2 = (ViewGroup) this.container;
                Activity activity = (Activity) this.scene;
                Logger2 maxLog = MaxBannerAdProvider.log;

                MaxAdView maxAdView2 = maxAdView;
                // In this branch the local named scene holds the adUnitId field. The same string
                // goes to the listener, the revenue bridge and the "scene" extra.
                maxAdView2.setListener(new MaxBannerAdListener((MaxBannerAdProvider) owner, scene, maxAdView, bannerAdShowCallback));
                ViewGroup viewGroup3 = viewGroup2;
                // A height of -2 is WRAP_CONTENT. In that case the banner gets the adaptive height
                // in pixels, for example 50 dp at density 3 gives 150 px, and the adapter is told
                // adaptive_banner=true.
                if (viewGroup3.getLayoutParams().height == -2) {
                    int adaptiveBannerHeight = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
                    int targetSizeInDp = AppLovinSdkUtils.dpToPx(((MaxBannerAdProvider) owner).context, adaptiveBannerHeight);
                    maxAdView2.setLayoutParams(new FrameLayout.LayoutParams(-1, targetSizeInDp));
                    maxAdView2.setExtraParameter("adaptive_banner", "true");
                } else {
                    // A container with a fixed or MATCH_PARENT height is filled completely (-1 is
                    // MATCH_PARENT), and adaptive sizing is switched off.
                    maxAdView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    maxAdView2.setExtraParameter("adaptive_banner", "false");
                }
                Context context = viewGroup3.getContext();
                PaidEventBridge revenueListener = new PaidEventBridge((MaxBannerAdProvider) owner, context, scene);
                maxAdView2.setRevenueListener(revenueListener);


                maxAdView2.setLocalExtraParameter("scene", scene);
                // The view is added to the container only after its listeners, layout params and
                // extras are set, and it is loaded last.
                viewGroup3.addView(maxAdView);
                maxAdView2.loadAd();
                break;
            }
            // Kind 2
            default: {
                MaxFullscreenAdImpl fullscreenAd = (MaxFullscreenAdImpl) owner;
                // Each field is passed in the order f expects. The activity comes from adView and
                // the lifecycle wrapper from callback.
                MaxFullscreenAdImpl.f(fullscreenAd, scene, (String) scene2, (Activity) adView, (ViewGroup) viewGroup, (androidx.lifecycle.h_2) showCallback);
                break;
            }
        }
    }
}
