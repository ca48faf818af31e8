/*
 * Adapts a banner show to the ad event listener interface. apply runs once per listener and
 * reports a Banner show for the scene. The impression id is read from the source's provider at the
 * moment apply runs.
 */
package app.callback2;

import com.velvotra.core.AdsManager;

import ads.AdType;
import ads.mediation.MaxBannerAdListener;

/**
 * An ad event of a banner, told to the ad event listeners. Kind 6: the banner of the scene was
 * shown, under the provider's current impression id.
 */
public final class AdEventAction implements events.AdEventAction {
    public final int kind;
    public final Object source;
    public final String scene;

    public AdEventAction(int kind, Object source, String scene) {
        this.kind = kind;
        this.source = source;
        this.scene = scene;
    }

    @Override
    public void apply(AdsManager.AdEventListener listener) {
        // source must be a MaxBannerAdListener, or this cast throws ClassCastException.
        MaxBannerAdListener bannerListener = (MaxBannerAdListener) source;
        listener.onAdShowed(AdType.Banner, scene, bannerListener.provider.impressionId);
    }
}
