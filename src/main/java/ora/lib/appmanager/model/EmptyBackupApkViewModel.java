/*
 * Stands in for a group with no backups, carrying a label instead of APK data.
 */
package ora.lib.appmanager.model;

public class EmptyBackupApkViewModel extends BackupApk {

    public final String label;

    public EmptyBackupApkViewModel(String str) {
        super("unknown", "unknown");
        this.label = str;
    }
}
