/*
 * Loaded-ad callback for the tools tab. It shows the ad area, then attaches the fragment's native
 * ad with an inner listener for the render outcome. The inner listener captures the fragment, so
 * its later callbacks act on the same fragment's fields.
 */
package app.ads;

import android.view.View;

import com.velvotra.core.AdsManager;

import app.license.LicenseUtils;
import app.tabs2.MoreFragment;

/**
 * Shows the native ad of the tools tab once it has loaded: the ad replaces the placeholder, and a
 * failed show hides the whole ad area and drops the presenter so a later activation asks again.
 */
public final class NativeAdFetchCallback implements AdsManager.NativeAdLoadedListener {
    public final MoreFragment fragment;

    public NativeAdFetchCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded() {
        final MoreFragment moreFragment = fragment;
        // The view may be gone, or the presenter destroyed, before the ad arrives.
        if (moreFragment.nativeAd == null || moreFragment.adContainer == null || !moreFragment.isAdded()) {
            return;
        }
        // The area is made visible before attaching, so the placeholder shows until onAdRendered
        // hides it.
        moreFragment.adArea.setVisibility(View.VISIBLE);
        moreFragment.nativeAd.attachToView(moreFragment.adContainer, LicenseUtils.getNativeAdLayout(), "N_ToolsTab",
                new AdsManager.NativeAdViewListener() {
                    @Override
                    public void onAdRendered() {
                        if (moreFragment.placeholderView != null) {
                            moreFragment.placeholderView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdFailedToShow() {
                        moreFragment.adArea.setVisibility(View.GONE);
                        // Once this is cleared, a later load callback stops at the early null
                        // check.
                        moreFragment.nativeAd = null;
                    }
                });
    }
}
