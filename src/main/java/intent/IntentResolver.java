/*
 * A static helper that asks PackageManager for the best matching activity.
 */
package intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Tells whether some activity on the device handles an intent. */
public final class IntentResolver {
    private IntentResolver() {}

    public static boolean canResolve(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits matches to activities in CATEGORY_DEFAULT, the ones an
        // implicit startActivity can launch.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }
}
