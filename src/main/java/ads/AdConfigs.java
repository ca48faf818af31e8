/*
 * Exposes one static PreferenceStore, created once with the name "ad_config" and shared through
 * this class.
 */
package ads;

import app.analytics.PreferenceStore;

public final class AdConfigs {

    public static final PreferenceStore adConfig = new PreferenceStore("ad_config");

}
