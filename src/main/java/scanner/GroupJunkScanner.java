/*
 * Walks the installed apps, skipping this app and excluded packages. For each app whose external
 * cache directory holds data, it reports one AppItem sized by that directory, adding the size to
 * the callback's total first. Cancellation is checked once per app.
 */
package scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.foreground.FileStats;
import app.junk.model2.ScanStats;
import app.model.AppItem;
import app.scan.ScanResultSink;
import base.BaseJunkScanner;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Finds the cache of each installed app on external storage (Android/data/PACKAGE/cache) and
 * reports it as an app cache item, preselected.
 */
public final class GroupJunkScanner extends BaseJunkScanner {
    /**
     * The stats of the scan type this scanner fills; items already there are not reported again.
     */
    public ScanStats groups;

    public GroupJunkScanner(Context context, ScanStats scanStats, Set<String> keysToExclude) {
        super(context, scanStats, keysToExclude);
        // groups is the same object that was passed to the base class as scanStats.
        this.groups = scanStats;
    }

    @Override
    public final void scan(ScanResultSink callback) {
        PackageManager packageManager = context.getPackageManager();
        // With flags 0, this returns basic ApplicationInfo for each installed package; a null
        // result ends the scan with nothing reported.
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        if (apps == null) {
            return;
        }
        File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (ApplicationInfo app : apps) {
            if (callback.isCancelled()) {
                // Cancelling ends the scan at once, and apps already reported stay reported.
                return;
            }
            if (context.getPackageName().equals(app.packageName) || keysToExclude.contains(app.packageName)) {
                continue;
            }
            File cacheDir = new File(new File(dataDir, app.packageName), "cache");
            // Only packages whose cache directory exists under Android/data on external storage
            // are measured.
            if (!cacheDir.exists()) {
                continue;
            }
            long size = FileStats.getSize(cacheDir);
            // An empty cache gives no item.
            if (size <= 0) {
                continue;
            }
            AppItem appItem = new AppItem(app.packageName);
            CharSequence label = packageManager.getApplicationLabel(app);
            // An empty label falls back to the package name.
            appItem.name = TextUtils.isEmpty(label) ? app.packageName : label.toString();
            appItem.entries.add(cacheDir.getAbsolutePath());
            appItem.counter.set(size);
            appItem.selected = true;
            // addSize comes before addItem, so the total already includes the item when the item
            // arrives.
            callback.addSize(size);
            callback.addItem(appItem);
        }
    }
}
