/*
 * Decides once, when the class loads, whether the VM reports version 2.1 or newer. It records each
 * source APK the first time installDexes sees it and logs that the APK has no secondary dex files.
 */
package dexloader;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

/**
 * Secondary dex support for the application. A VM whose version is 2.1 or newer (ART, or any
 * desktop JVM) loads every dex file of the APK itself, so nothing is patched there; on an older
 * VM the APK is only recorded, since this build ships a single dex file.
 */
public final class MultiDexHelper {
    /** Source APKs already handled in this process. */
    public static final HashSet<File> installedApks = new HashSet<>();
    public static final boolean vmHasMultidexSupport = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexHelper() {
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        // The split is on dots, plus signs, dashes, underscores and spaces. "2.1.0" gives 2 and 1,
        // so true; "1.6.0" and "2.0" give false; a missing minor counts as 0.
        String[] parts = versionString.split("[.+\\-_ ]");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void installDexes(Context context, File sourceApk, File dataDir) {
        // The check and the add sit under one lock, so two threads cannot both handle the same
        // APK; the log line runs outside the lock.
        synchronized (installedApks) {
            if (installedApks.contains(sourceApk)) {
                return;
            }
            installedApks.add(sourceApk);
        }
        Log.i("MultiDex", "No secondary dex files in " + sourceApk + " (data dir " + dataDir + ")");
    }
}
