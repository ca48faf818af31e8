package app.feature;

import app.analytics.Logger2;

public final class DynamicHomeFeaturesHelper {
    public static final Logger2 LOG = new Logger2("DynamicHomeFeaturesHelper");

    /**
     * One home feature entry: id, display order, name and whether it is shown.
     */
    public static final class FeatureInfo {
        public final boolean enabled;
        public final int id;
        public final String name;
        public final int order;

        public FeatureInfo(int id, int order, String name, boolean enabled) {
            this.name = name;
            this.id = id;
            this.order = order;
            this.enabled = enabled;
        }
    }
}
