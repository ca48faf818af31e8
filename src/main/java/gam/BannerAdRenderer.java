/*
 * Holds the state of one mediated banner: the load callback given at construction, the AdView
 * handed to the mediation layer, and the banner callback that BannerAdListener stores after a
 * successful load.
 */
package gam;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class BannerAdRenderer implements MediationBannerAd {
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public AdView adView;
    public MediationBannerAdCallback adCallback;

    public BannerAdRenderer(
            MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final View getView() {
        // Returns whatever adView holds; it is a public field assigned outside this class, so this
        // returns null until that happens.
        return this.adView;
    }
}
