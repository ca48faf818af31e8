/*
 * An immutable holder of ad unit ids and load settings, filled by one long constructor.
 * getAdUnitId maps an ad format to its unit id. The rewarded unit, the AdMob fallback and the
 * other settings are read from their public fields directly.
 */
package ads;

import java.util.Map;

/**
 * The ad unit ids and loading settings the ad providers work from. AdsManager builds it from
 * remote config and rebuilds it when the ECPM segment changes.
 */
public final class AdConfig {
    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;
    public final String bannerAdUnitId;
    public final String appOpenAdUnitId;
    /** The AdMob app-open unit used when the mediation one can't be. */
    public final String appOpenAdmobFallbackId;
    /** Always load app-open ads through AdMob. */
    public final boolean appOpenAdmobAlwaysFallback;
    /** The screen that shows an app-open ad when the app comes back to the front. */
    public final Class<?> backToFrontActivityClass;
    public final String backToFrontId;
    /** Ads may load while the app is in the background. */
    public final boolean loadInBackground;
    /**
     * The base delay for RetryScheduler; zero or less makes the scheduler use its own 500 ms
     * default.
     */
    public final long retryIntervalMillis;
    public final boolean muted;
    public final boolean disableBackupAdLoading;
    /** Banner unit ids by scene. */
    public final Map<String, String> extras;
    /** The mediation SDK key the provider initialises with. */
    public final String mediationAppId;

    /**
     * Parameters of the same type sit next to each other (runs of Strings and booleans), so a
     * swapped argument compiles without warning; extras and the class are stored as given.
     */
    public AdConfig(String interstitialAdUnitId, String rewardedAdUnitId, String nativeAdUnitId,
                    String bannerAdUnitId, String appOpenAdUnitId, String appOpenAdmobFallbackId,
                    boolean appOpenAdmobAlwaysFallback, Class<?> backToFrontActivityClass,
                    String backToFrontId, boolean loadInBackground, long retryIntervalMillis,
                    boolean muted, boolean disableBackupAdLoading, Map<String, String> extras,
                    String mediationAppId) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdmobFallbackId = appOpenAdmobFallbackId;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = backToFrontActivityClass;
        this.backToFrontId = backToFrontId;
        this.loadInBackground = loadInBackground;
        this.retryIntervalMillis = retryIntervalMillis;
        this.muted = muted;
        this.disableBackupAdLoading = disableBackupAdLoading;
        this.extras = extras;
        this.mediationAppId = mediationAppId;
    }

    /**
     * A null adType throws NullPointerException at the switch. All four AdType values are listed,
     * so the default branch only matters if more values are added. A listed format whose id was
     * passed as null also returns null, so callers must check the result.
     */
    public String getAdUnitId(AdType adType) {
        switch (adType) {
            case Interstitial:
                return interstitialAdUnitId;
            case AppOpen:
                return appOpenAdUnitId;
            case Native:
                return nativeAdUnitId;
            case Banner:
                return bannerAdUnitId;
            default:
                return null;
        }
    }
}
