package app.feature;

import app.analytics.Logger2;

public final class DynamicHomeFeaturesHelper {
    public static final Logger2 LOG = new Logger2("DynamicHomeFeaturesHelper");
    public static final Logger2 log = LOG;

    /**
     * One home feature entry: its icon (id), title (order), name, and whether it was newly
     * swapped into the home grid (shown with a red dot).
     */
    public static final class FeatureInfo {
        public final boolean isNew;
        public final int id;
        public final String name;
        public final int order;

        public FeatureInfo(int id, int order, String name, boolean isNew) {
            this.name = name;
            this.id = id;
            this.order = order;
            this.isNew = isNew;
        }
    }
}
