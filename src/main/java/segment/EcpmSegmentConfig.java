/*
 * Reads the EcpmSegment object under ads from RemoteConfig into an immutable config. Missing parts
 * fall back to defaults: off, no segments, or 5 minimum impressions. isEnabled combines the mode
 * and the segment list to decide whether segmentation runs.
 */
package segment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfig;

/**
 * The "ads"/"EcpmSegment" remote config: whether users are segmented by interstitial eCPM, for
 * which mediation, the segments, and how many impressions an average needs.
 */
public final class EcpmSegmentConfig {
    public static final String MODE_OFF = "off";

    public final String mode;
    public final String mediation;
    public final List<AdSegment> segments;
    public final long minImpressionCount;

    public EcpmSegmentConfig(String mode, String mediation, List<AdSegment> segments, long minImpressionCount) {
        this.mode = mode;
        this.mediation = mediation;
        this.segments = segments;
        this.minImpressionCount = minImpressionCount;
    }

    public static EcpmSegmentConfig load() {
        ConfigObject configObject = RemoteConfig.getInstance().getObject("ads", "EcpmSegment", null);
        if (configObject == null) {
            // With no remote object, the config is off with an empty segment list and a zero
            // threshold, so isEnabled returns false.
            return new EcpmSegmentConfig(MODE_OFF, null, new ArrayList<>(), 0);
        }
        List<AdSegment> segments = new ArrayList<>();
        ConfigArray array = configObject.getArray("segments");
        JSONArray json = array == null ? null : array.array;
        // A missing array leaves the segment list empty, and entries that are not JSON objects are
        // skipped.
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                segments.add(AdSegment.fromJson(item));
            }
        }
        // Without min_impression_count, 5 impressions are needed before a segment is chosen.
        return new EcpmSegmentConfig(configObject.getString("mode", MODE_OFF), configObject.getString("mediation", null),
                segments, configObject.getLong("min_impression_count", 5));
    }

    public boolean isEnabled() {
        // The mode is compared ignoring case, so "OFF" also disables. A mode such as "on" with no
        // segments still returns false.
        return !MODE_OFF.equalsIgnoreCase(mode) && !segments.isEmpty();
    }
}
