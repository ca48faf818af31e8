package appinfo;

/**
 * A user-installed app as the package list reads it and the app manager shows it: its name,
 * version, first install time, the package that installed it and its size.
 */
public final class InstalledApp implements AppInfo {
    public final String packageName;
    public String appName;
    public String label;
    public String versionName;
    public long installTime;
    public String installer;
    /** Total size in bytes; the size sort order reads it. */
    public long size;

    public InstalledApp(String packageName) {
        this.packageName = packageName;
    }

    public void setLabel(String label) {
        this.appName = label;
        this.label = label;
    }

    @Override
    public String getAppName() {
        return appName;
    }
}
