/*
 * Native ad load listener for NativeInterstitialActivity. On load, it attaches the activity's ad
 * to adContainer, using the layout from LicenseUtils and the activity's sceneId. An inner listener
 * hides the placeholder once rendering completes.
 */
package io.bidmachine.media3.exoplayer;

import android.view.View;

import com.velvotra.core.AdsManager;

import app.license.LicenseUtils;

import ora.lib.ads.ui.activity.NativeInterstitialActivity;

/**
 * Kind 5: the native ad of the native interstitial screen has loaded, so it is shown in the
 * screen's ad container, and the placeholder goes once it has rendered.
 */
public final class s_2 implements AdsManager.NativeAdLoadedListener {
    public final Object target;
    public final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded() {
        // Cast without a check, so the target must be a NativeInterstitialActivity.
        final NativeInterstitialActivity activity = (NativeInterstitialActivity) target;
        // The screen may be closing, or its presenter already destroyed, when the ad arrives.
        if (activity.isFinishing() || activity.ad == null) {
            return;
        }
        activity.ad.attachToView(activity.adContainer, LicenseUtils.getNativeAdLayout(), activity.sceneId,
                new AdsManager.NativeAdViewListener() {
                    @Override
                    public void onAdRendered() {
                        // The placeholder is hidden only here, so it stays visible until
                        // onAdRendered is called.
                        activity.placeholder.setVisibility(View.GONE);
                    }
                });
    }
}
