/*
 * Rebuilds a shared map from folder name to the absolute paths of that folder under external
 * storage's Android/data and Android/obb. Callers read the static map directly after calling
 * refresh.
 */
package app.scan;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The per-package folders under external storage (Android/data and Android/obb), keyed by package
 * name, as found by the last refresh.
 */
public final class CacheDirectories {
    /**
     * A concurrent map lets other threads look up entries while it is in use, but refresh clears
     * it first, so a read during a refresh can miss packages.
     */
    public static final Map<String, List<String>> byPackage = new ConcurrentHashMap<>();

    public static synchronized void refresh() {
        byPackage.clear();
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        // data is scanned before obb, so a package present in both, say com.example, maps to two
        // paths with the Android/data one first.
        for (String area : new String[]{"data", "obb"}) {
            File[] folders = new File(android, area).listFiles();
            // listFiles returns null for a missing or unreadable folder; that folder is skipped
            // rather than ending the refresh.
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                if (!folder.isDirectory()) {
                    continue;
                }
                List<String> paths = byPackage.get(folder.getName());
                if (paths == null) {
                    paths = new ArrayList<>();
                    byPackage.put(folder.getName(), paths);
                }
                paths.add(folder.getAbsolutePath());
            }
        }
    }
}
