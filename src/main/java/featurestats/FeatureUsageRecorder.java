/*
 * Writes one int per feature into the private "main" preferences, replacing any earlier value for
 * that feature.
 */
package featurestats;

import android.content.Context;
import android.content.SharedPreferences;

import app.foreground.StringUtils;

/**
 * Records, per home-screen feature, the app launch at which it was put on the home screen; the
 * home feature grid reads it back ("last_add_to_home_time" + feature) to find inactive features.
 */
public final class FeatureUsageRecorder {
    private FeatureUsageRecorder() {
    }

    public static void recordAddedToHome(Context context, int launchTimes, String feature) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (prefs != null) {
            // apply returns at once and writes to disk in the background, while readers in this
            // process see the new value immediately.
            prefs.edit().putInt(StringUtils.concat("last_add_to_home_time", feature), launchTimes).apply();
        }
    }
}
