/*
 * Translates numeric feature ids into feature name strings and offers a lazily created shared
 * instance; the mapping is static and needs no instance.
 */
package app.feature;

public final class FeatureIdMapper {
    public static volatile FeatureIdMapper instance;

    public static String getFeatureName(int featureId) {
        // Ids without a case here, such as 1, 2, 5 or 8, and any negative id fall to the default
        // and return Unknown.
        switch (featureId) {
            case 3:
                return "junk_clean";
            case 4:
                return "antivirus";
            case 6:
                return "wifi_security";
            case 7:
                return "network_traffic";
            case 9:
                return "battery_info";
            case 10:
                return "recent_apps";
            case 11:
                return "photo_compress";
            case 12:
                return "video_compress";
            case 13:
                return "secure_browser";
            case 14:
                return "swipe_clean";
            case 15:
                return "photo_privacy";
            default:
                return "Unknown";
        }
    }

    public static FeatureIdMapper getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (FeatureIdMapper.class) {
                if (instance == null) {
                    instance = new FeatureIdMapper();
                }
            }
        }
        return instance;
    }
}
