package app.tabs2;

import android.view.View;


public final class AdHideCallback implements com.velvotra.core.b_2.r_2 {

    public final MoreFragment moreFragment;

    public AdHideCallback(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public final void a() {
        // Hide ads
        moreFragment.adContainer.setVisibility(View.GONE);
        // Clearing the reference lets onActive request a new ad next time.
        moreFragment.nativeAd = null;
    }
}
