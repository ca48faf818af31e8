/*
 * A mutable holder for a single Moloco native ad.
 */
package mediation;

import com.moloco.sdk.publisher.NativeAd;

/**
 * Holds the Moloco native ad once it has loaded; nativeAd stays null until then.
 */
public final class MolocoNativeAdHolder {
    public NativeAd nativeAd;
}
