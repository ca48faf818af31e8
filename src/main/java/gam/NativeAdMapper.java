/*
 * Adapts a loaded native ad to the mediation layer's UnifiedNativeAdMapper. trackViews takes the
 * asset views the mediation layer registered under string keys and binds each one it finds to the
 * matching slot of a new NativeAdView. It then attaches nativeAd and wraps the container's first
 * child in that NativeAdView so the SDK can track it. findView does the key lookups, and
 * NativeImage captures image data from the newer image type so it can be served through the older
 * formats API.
 */
package gam;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public final MediationNativeAdConfiguration configuration;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    public MediationNativeAdCallback adCallback;
    /**
     * Must be set before trackViews runs, because trackViews attaches it to the NativeAdView and,
     * when a MediaView is registered, reads its media content.
     */
    public NativeAd nativeAd;
    /**
     * Optional; when it is null, no AdChoices view is set.
     */
    public AdChoicesView adChoicesView;

    public NativeAdMapper(
            MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback
    ) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void trackViews(
            View containerView,
            Map<String, View> clickableAssetViews,
            Map<String, View> nonClickableAssetViews) {

        // The cast requires the container to be a ViewGroup. A container with no children has
        // nothing to wrap, so the method returns before building any views.
        ViewGroup container = (ViewGroup) containerView;
        if (container.getChildCount() <= 0) {
            Log.e("$GamNativeAd", "containerView child count = 0, cancel trackViews");
            return;
        }

        NativeAdView nativeAdView = new NativeAdView(this.configuration.getContext());
        NativeAd nativeAdCopy = this.nativeAd;
        View tempView;

        // Each key is looked up in the clickable map first, then in the non-clickable one; a slot
        // whose key is in neither map is left unset.
        tempView = findView("3004", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setBodyView(tempView);

        tempView = findView("3003", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setIconView(tempView);

        tempView = findView("3002", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setCallToActionView(tempView);

        tempView = findView("3001", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setHeadlineView(tempView);

        tempView = findView("3008", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setImageView(tempView);

        tempView = findView("3010", clickableAssetViews, nonClickableAssetViews);
        // The media slot is bound only when the registered view is a MediaView, since the media
        // content has to be set on it; a view of any other type under this key is ignored.
        if (tempView instanceof MediaView) {
            MediaView mediaView = (MediaView) tempView;
            mediaView.setMediaContent(this.nativeAd.getMediaContent());
            nativeAdView.setMediaView(mediaView);
        }

        if (this.adChoicesView != null) {
            nativeAdView.setAdChoicesView(this.adChoicesView);
        }

        // Secondary assets.
        tempView = findView("3005", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setAdvertiserView(tempView);

        tempView = findView("3009", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setStarRatingView(tempView);

        tempView = findView("3007", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setPriceView(tempView);

        tempView = findView("3006", clickableAssetViews, nonClickableAssetViews);
        if (tempView != null) nativeAdView.setStoreView(tempView);

        // The ad is attached only after every asset view has been assigned, so the NativeAdView
        // already holds them when it receives the ad.
        nativeAdView.setNativeAd(nativeAdCopy);

        // Only the first child is kept: a container holding layouts A and B ends up holding just
        // the NativeAdView, which holds A, and B is removed. The child must leave the container
        // before it is added to the NativeAdView, because Android refuses to add a view that still
        // has a parent.
        tempView = container.getChildAt(0);
        container.removeAllViews();
        nativeAdView.addView(tempView);
        container.addView(nativeAdView);
    }

    /**
     * Returns the clickable entry when the key is in both maps. Because the code checks
     * containsKey before calling get, a key mapped to null yields null, and a key found in neither
     * map also yields null.
     */
    public static View findView(String key, Map<String, View> clickable, Map<String, View> nonClickable) {
        View res;

        if (clickable.containsKey(key)) {
            res = clickable.get(key);
        }

        else if (nonClickable.containsKey(key)) {
            res = nonClickable.get(key);
        }

        else res = null;

        return res;
    }

    /**
     * Captures the drawable, URI and scale of a newer NativeAd.Image once, at construction, and
     * serves them through the older formats.NativeAd.Image type; the getters return the captured
     * values and do not ask the source image again.
     */
    public static final class NativeImage extends com.google.android.gms.ads.formats.NativeAd.Image {
        public final Drawable drawable;
        public final double scale;
        public final Uri uri;

        public NativeImage(NativeAd.Image image) {
            this.drawable = image.getDrawable();
            this.uri = image.getUri();
            this.scale = image.getScale();
        }

        @Override
        public final Drawable getDrawable() {
            return this.drawable;
        }

        @Override
        public final double getScale() {
            return this.scale;
        }

        @Override
        public final Uri getUri() {
            return this.uri;
        }
    }
}
