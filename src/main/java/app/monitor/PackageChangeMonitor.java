/*
 * Declares, inside a class that cannot be instantiated, the callback that package-change handling
 * calls with a context and package name for each added, removed or changed package.
 */
package app.monitor;

import android.content.Context;

/**
 * Package installs, removals and replacements as the app's features follow them.
 */
public final class PackageChangeMonitor {
    private PackageChangeMonitor() {
    }

    /**
     * Told of each package change; the result tells whether the callback acted on it.
     */
    public interface Callback {
        boolean onPackageAdded(Context context, String packageName);

        boolean onPackageRemoved(Context context, String packageName, boolean replacing);

        boolean onPackageChanged(Context context, String packageName);
    }
}
