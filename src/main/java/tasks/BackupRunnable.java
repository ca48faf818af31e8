/*
 * Scans the backup directory for APK files on the calling thread and builds a BackupApk for each.
 * It sorts them into installed and not-installed lists by asking the PackageManager for each
 * archive's package. The view gets the two groups through presenter.handler rather than on this
 * thread. Group "0" (installed) always comes before group "1" (not installed), each sorted newest
 * first.
 */
package tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.foreground.StringUtils;
import app.packages.storage.ApkFileFilter;
import app.packages.storage.BackupDirectory;
import contract.BackupManagerView;
import expandablemodel.ExpandableGroup;
import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * Kind 25: lists the backed-up APKs off the main thread and hands them to the backup manager
 * screen on the presenter's main-thread handler, in two groups: apps still installed (state 0) and
 * apps no longer installed (state 1). An empty group holds one placeholder row.
 */
public final class BackupRunnable implements Runnable {
    public final AppBackupManagerPresenter presenter;
    public final BackupDirectory directory;
    public final BackupManagerView view;
    public final int kind;

    public BackupRunnable(AppBackupManagerPresenter presenter, BackupDirectory directory, BackupManagerView view, int kind) {
        this.presenter = presenter;
        this.directory = directory;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = directory.context;
        PackageManager pm = context.getPackageManager();
        List<BackupApk> installed = new ArrayList<>();
        List<BackupApk> notInstalled = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable. Then both lists stay
        // empty and each group holds only its placeholder.
        File[] files = new File(BackupDirectory.getBackupPath()).listFiles(new ApkFileFilter());
        if (files != null) {
            for (File file : files) {
                String path = file.getAbsolutePath();
                PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
                String name = file.getName();
                String version = null;
                boolean isInstalled = false;
                // An archive the PackageManager can't parse keeps the file name, has no version
                // and counts as not installed.
                if (archive != null && archive.applicationInfo != null) {
                    ApplicationInfo info = archive.applicationInfo;
                    // The archive's ApplicationInfo needs its source paths set to the APK before
                    // loadLabel can read the label from that file.
                    info.sourceDir = path;
                    info.publicSourceDir = path;
                    name = info.loadLabel(pm).toString();
                    version = archive.versionName;
                    try {
                        // getPackageInfo throws NameNotFoundException when no installed package
                        // has this name, which is the only signal used for "not installed".
                        pm.getPackageInfo(archive.packageName, 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                }
                BackupApk apk = new BackupApk(name, path);
                apk.backupTime = file.lastModified();
                apk.version = version;
                apk.size = StringUtils.formatSize(1, file.length());
                // The state number matches the group the APK is added to: 0 for installed, 1 for
                // not installed.
                apk.state = isInstalled ? 0 : 1;
                (isInstalled ? installed : notInstalled).add(apk);
            }
        }
        List<ExpandableGroup<BackupApk>> groups = new ArrayList<>();
        groups.add(group(context, installed, 0));
        groups.add(group(context, notInstalled, 1));
        presenter.handler.post(() -> view.showBackupApks(groups));
    }

    private static ExpandableGroup<BackupApk> group(Context context, List<BackupApk> apks, int state) {
        // Newest backups first.
        Collections.sort(apks, (a, b) -> Long.compare(b.backupTime, a.backupTime));
        if (apks.isEmpty()) {
            // An empty group still gets one row, with the placeholder's state set to the group's
            // own state.
            EmptyBackupApkViewModel placeholder = new EmptyBackupApkViewModel(context.getString(R.string.text_no_backup_apks));
            placeholder.state = state;
            apks.add(placeholder);
        }
        // The group's title is its state number as text, "0" or "1".
        return new ExpandableGroup<>(String.valueOf(state), apks);
    }
}
