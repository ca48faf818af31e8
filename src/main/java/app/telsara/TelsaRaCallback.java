/*
 * Keeps the notification-clean config table in step with app installs and removals: an added
 * package gets a config row through TelsaRaManager, a fully removed one has its row deleted, and
 * package changes are ignored. Every callback returns false.
 */
package app.telsara;

import android.content.Context;

import app.monitor.PackageChangeMonitor;

public final class TelsaRaCallback implements PackageChangeMonitor.Callback {
    @Override
    public final boolean onPackageChanged(Context context, String packageName) {
        return false;
    }

    @Override
    public final boolean onPackageRemoved(Context context, String packageName, boolean replacing) {
        // Skips replacement, keeping the rule for an app being updated.
        if (!replacing) {
            TelsaRaManager.getInstance(context).removeAppConfig(packageName);
        }
        return false;
    }

    @Override
    public final boolean onPackageAdded(Context context, String packageName) {
        TelsaRaManager.getInstance(context).addAppConfig(packageName);
        return false;
    }
}
