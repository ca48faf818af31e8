/*
 * Looks up an app name by package through a PackageNameResolver that is built once from the given
 * context and reused for every lookup.
 */
package app.scan;

import android.content.Context;

/**
 * Names an app by its package: the stored name of a package seen installed before, since a
 * removed app can no longer be asked.
 */
public final class AppNameResolver {
    public final PackageNameResolver names;

    public AppNameResolver(Context context) {
        this.names = new PackageNameResolver(context);
    }

    public final String resolve(String packageName) {
        return names.getAppName(packageName);
    }
}
