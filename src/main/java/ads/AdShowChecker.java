/*
 * Implementations answer globally through isAdsEnabled, and per format and scene through
 * canShowAd.
 */
package ads;

/**
 * Decides whether ads may load at all and whether one may show in a scene.
 */
public interface AdShowChecker {
    boolean isAdsEnabled();

    boolean canShowAd(AdType adType, String scene);
}
