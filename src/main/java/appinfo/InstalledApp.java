package appinfo;

/**
 * A user-installed app as the package list reads it: its name, version, first install time and
 * the package that installed it.
 */
public final class InstalledApp implements AppInfo {
    public final String packageName;
    public String label;
    public String versionName;
    public long firstInstallTime;
    public String installer;

    public InstalledApp(String packageName) {
        this.packageName = packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getAppName() {
        return label;
    }
}
