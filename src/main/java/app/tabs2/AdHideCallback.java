/*
 * Handles a native ad on the tools tab that fails to show. It collapses the fragment's ad
 * container and clears the fragment's presenter reference, so the next onActive call builds a new
 * one.
 */
package app.tabs2;

import android.view.View;


public final class AdHideCallback implements com.velvotra.core.AdsManager.NativeAdViewListener {

    public final MoreFragment moreFragment;

    public AdHideCallback(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public final void onAdFailedToShow() {
        // Hide ads
        moreFragment.adContainer.setVisibility(View.GONE);
        moreFragment.nativeAd = null;
    }
}
