/*
 * Delivers a native ad click to each ad event listener through apply. It reports Native as the
 * type, then the placement, and the owner's request id as the ad id.
 */
package app.callback2;

import ads.AdType;
import app.ads.admob.AdmobNativeAdProvider;
import com.velvotra.core.AdsManager;
import events.AdEventAction;

/**
 * Tells one ad event listener about a native ad event; kind 5 is a click.
 */
public final class ClickEvent implements AdEventAction {
    public final int kind;
    public final AdmobNativeAdProvider.NativeAdListenerBase owner;
    public final String placement;

    public ClickEvent(int kind, AdmobNativeAdProvider.NativeAdListenerBase owner, String placement) {
        this.kind = kind;
        this.owner = owner;
        this.placement = placement;
    }

    @Override
    public void apply(AdsManager.AdEventListener listener) {
        // Only kind 5 calls the listener; with any other kind, apply does nothing and the click is
        // dropped.
        if (kind == 5) {
            listener.onAdClicked(AdType.Native, placement, owner.requestId);
        }
    }
}
