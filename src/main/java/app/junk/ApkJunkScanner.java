/*
 * Finds APK files on external storage and turns each into a package entry for the junk results.
 * scan() runs two searches in turn from the storage root. The first records every hit and
 * remembers its path in foundFiles. The second records only paths the first did not report, so a
 * file found by both is listed once. recordApk reads the archive's package info and fills the
 * entry one way for readable archives and another for unreadable ones. It then hands the size and
 * the entry to the result sink.
 */
package app.junk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import ads.util.AdUtils;
import app.analytics.Logger2;
import app.foreground.SystemUtils;
import app.junk.model2.NameTimestamp;
import app.junk.model2.ScanStats;
import app.model.PackageItem;
import app.packages.storage.BackupDirectory;
import app.scan.ScanResultSink;
import app.support.FileSearcher;
import base.BaseJunkScanner;
import lantanor.MireRiaUtil;
import ui.layout.MiscHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import phone.clean.master.battery.antivirus.ora.R;

public final class ApkJunkScanner extends BaseJunkScanner {
    public static final Logger2 LOG = Logger2.create(ApkJunkScanner.class);
    public final String backupPrefix;
    /**
     * Paths reported by the first search. The set is cleared at the start of each scan and checked
     * by NewApkResultFilter.
     */
    public final HashSet<String> foundFiles = new HashSet();

    public ApkJunkScanner(Context context, ScanStats scanStats, Set<String> set) {
        super(context, scanStats, set);
        this.backupPrefix = BackupDirectory.getBackupPath();
    }

    /**
     * Missing or zero-length files are skipped entirely. An entry whose path starts with the
     * backup directory prefix is marked as a backup.
     */
    public static void recordApk(ApkJunkScanner apkJunkScanner, NameTimestamp nameTimestamp, JunkScanner.ScanCallback callback) {
        File apkFile = new File(nameTimestamp.name);
        if (apkFile.exists() && apkFile.length() > 0) {
            Context context = apkJunkScanner.context;
            SystemUtils.PackageArchiveInfo packageArchiveInfo = SystemUtils.getApkInfo(context.getPackageManager(), apkFile);
            PackageItem packageItem = new PackageItem();
            AtomicLong size = packageItem.counter;
            if (packageArchiveInfo != null) {
                packageItem.checked = nameTimestamp.name.startsWith(apkJunkScanner.backupPrefix);
                packageItem.title = TextUtils.isEmpty(packageArchiveInfo.versionName) ? context.getString(R.string.unknown) : packageArchiveInfo.versionName;
                size.set(apkFile.length());
                packageItem.count = MireRiaUtil.getApkInstallStatus(context, packageArchiveInfo);
                // An entry is preselected only when the install status is 0 and the file is not a
                // backup. For example, status 0 outside the backup directory gives selected =
                // true, while status 0 inside it gives false.
                packageItem.selected = !(packageItem.count != 0 || packageItem.checked);
                packageItem.packageName = apkFile.getAbsolutePath();
                packageItem.name = packageArchiveInfo.appName;
                packageItem.label = MireRiaUtil.getApkStateText(context, packageItem);
                packageItem.path = packageItem.title;
                if (packageItem.checked) {
                    packageItem.size = context.getString(R.string.backup);
                }
            } else {
                StringBuilder sB = new StringBuilder();
                sB.append("Fail to get app data from apk, apk is broken, path: ");
                LOG.warn(MiscHelper.appendPath(apkFile, sB));
                packageItem.checked = nameTimestamp.name.startsWith(apkJunkScanner.backupPrefix);
                packageItem.title = context.getString(R.string.unknown);
                size.set(apkFile.length());
                // An unreadable archive gets status -1. It is always preselected and shows its
                // file name in place of an app name.
                packageItem.count = -1;
                packageItem.selected = true;
                packageItem.packageName = apkFile.getAbsolutePath();
                packageItem.name = apkFile.getName();
                packageItem.label = MireRiaUtil.getApkStateText(context, packageItem);
                packageItem.path = packageItem.title;
            }
            // The entry is reported only when the listeners collection is empty or does not
            // already contain it. The size is added to the sink before the positive-size check,
            // while the entry itself is added only when its size is positive.
            if (AdUtils.isEmptyCollection(((ScanStats) apkJunkScanner.scanStats).listeners) || !((ScanStats) apkJunkScanner.scanStats).listeners.contains(packageItem)) {
                ScanResultSink sink = (ScanResultSink) callback;
                sink.addSize(size.get());
                if (size.get() > 0) {
                    sink.addItem(packageItem);
                }
            }
        }
    }

    @Override
    public final void scan(ScanResultSink callback) {
        this.foundFiles.clear();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileSearcher.searchFiles(this.context, root, ".apk", new ApkResultCollector(this, callback));
        MireRiaUtil.collectApkFiles(Environment.getExternalStorageDirectory().listFiles(), new NewApkResultFilter(this, callback), 0);
    }
}
