/*
 * Carries a banner click to each ad event listener it is applied to. It reports the scene and the
 * owner's provider ad id, read when apply runs.
 */
package app.callback2;

import ads.AdType;
import app.ads.admob.BannerAdListener;
import com.velvotra.core.AdsManager;
import events.AdEventAction;

/**
 * Tells one ad event listener about a banner event; kind 4 is a click.
 */
public final class AdEventTask implements AdEventAction {
    public final int kind;
    public final BannerAdListener owner;
    public final String scene;

    public AdEventTask(int kind, BannerAdListener owner, String scene) {
        this.kind = kind;
        this.owner = owner;
        this.scene = scene;
    }

    @Override
    public void apply(AdsManager.AdEventListener listener) {
        // Any other kind leaves the listener untouched.
        if (kind == 4) {
            listener.onAdClicked(AdType.Banner, scene, owner.provider.adId);
        }
    }
}
