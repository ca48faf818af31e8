/*
 * One lazily created, process-wide instance, built with double-checked locking; volatile makes the
 * finished object visible to other threads. installTime is a plain field with no locking, so
 * writers and readers must order their own access.
 */
package feature;

/**
 * Settings the feature triggers read at start-up: when the app was installed.
 */
public final class FeatureConfig {
    private static volatile FeatureConfig instance;

    /** The app's install time in ms, as stored in the "main" preferences; 0 when unknown. */
    public long installTime;

    public static FeatureConfig getInstance() {
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    instance = new FeatureConfig();
                }
            }
        }
        return instance;
    }
}
