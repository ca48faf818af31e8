/*
 * Describes a ROM found by the device's brand. It gives one shared instance, and its version is
 * read from the incremental build property.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.foreground.SystemUtils;

/** ROM identified by the device brand. */
public final class BrandRom extends RomVersionHolder.DefaultRomVersion {
    public static BrandRom instance;

    /**
     * The instance is made on the first call, under the class lock, and the same one is returned
     * after that.
     */
    public static BrandRom getInstance() {
        if (instance == null) {
            synchronized (BrandRom.class) {
                if (instance == null) {
                    instance = new BrandRom();
                }
            }
        }
        return instance;
    }

    /** Whether the device runs this kind of ROM. */
    public static boolean isCurrent() {
        // True whenever the device reports any brand at all.
        return !TextUtils.isEmpty(Build.BRAND);
    }

    @Override
    public String getRomVersion() {
        // Reads the incremental build number.
        return SystemUtils.getSystemProperty("ro.build.version.incremental");
    }
}
