/*
 * A mutable record of one app. The package name is fixed at construction; the name, label,
 * version, install time and installer are filled in afterwards by whoever reads the package list.
 */
package appinfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import glide.transform.PackageNameProvider;

/**
 * A user-installed app as the package list reads it and the app manager shows it: its name,
 * version, first install time and the package that installed it.
 */
public final class InstalledApp implements AppInfo, PackageNameProvider {
    public final String packageName;
    public String appName;
    public String label;
    public String versionName;
    public long installTime;
    public String installer;

    public InstalledApp(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Sets both fields, so a later setAppName can change the shown name while label keeps the
     * first one.
     */
    public void setLabel(String label) {
        this.appName = label;
        this.label = label;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /** The package name alone keys the app's icon in Glide's cache. */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A null package name adds nothing, so apps without one all share the same key.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getAppName() {
        return appName;
    }
}
