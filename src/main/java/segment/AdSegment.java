/*
 * Describes one eCPM segment: its name, the half-open eCPM range it covers and the ad unit ids to
 * use inside it. fromJson builds a segment from one config object with a default for every missing
 * key. contains tests an eCPM against the range.
 */
package segment;

import org.json.JSONObject;

/**
 * A group of users by the eCPM their interstitials earn, with the ad units that group is served
 * from. An average eCPM from minEcpm up to (not including) maxEcpm falls in the segment.
 */
public final class AdSegment {
    public final String name;
    public final double minEcpm;
    public final double maxEcpm;
    public final String interstitialId;
    public final String nativeId;
    public final String bannerId;
    public final String appOpenId;
    public final String appOpenFallback;
    public final boolean appOpenAlwaysFallback;

    public AdSegment(String name, double minEcpm, double maxEcpm, String interstitialId, String nativeId,
                     String bannerId, String appOpenId, String appOpenFallback, boolean appOpenAlwaysFallback) {
        this.name = name;
        this.minEcpm = minEcpm;
        this.maxEcpm = maxEcpm;
        this.interstitialId = interstitialId;
        this.nativeId = nativeId;
        this.bannerId = bannerId;
        this.appOpenId = appOpenId;
        this.appOpenFallback = appOpenFallback;
        this.appOpenAlwaysFallback = appOpenAlwaysFallback;
    }

    /** Reads one entry of the "segments" array; its unit ids use the keys of the UnitIds config. */
    public static AdSegment fromJson(JSONObject json) {
        // Missing keys give a null name and ids, a range of 0 up to Double.MAX_VALUE, and no
        // forced fallback, so a segment with no bounds matches any eCPM from 0 up.
        return new AdSegment(json.optString("name", null),
                json.optDouble("min_ecpm", 0),
                json.optDouble("max_ecpm", Double.MAX_VALUE),
                json.optString("interstitial", null),
                json.optString("native", null),
                json.optString("banner", null),
                json.optString("app_open", null),
                json.optString("app_open_admob_fallback", null),
                json.optBoolean("app_open_admob_always_fallback", false));
    }

    public boolean contains(double ecpm) {
        // Half-open bounds keep adjacent segments from overlapping: with [0, 1) and [1, 5), an
        // eCPM of exactly 1.0 falls only in the second. NaN fails both tests and matches nothing.
        return ecpm >= minEcpm && ecpm < maxEcpm;
    }
}
