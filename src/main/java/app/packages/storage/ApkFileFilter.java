/*
 * Accepts files whose names end in lowercase ".apk", so "APP.APK" is rejected.
 */
package app.packages.storage;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {
    public ApkFileFilter() {
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.getName().endsWith(".apk");
    }
}
