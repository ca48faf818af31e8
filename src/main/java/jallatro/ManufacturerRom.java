/*
 * Describes a ROM found by the device's manufacturer. It keeps one shared instance, and its
 * version is the incremental build number read from the system properties.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.foreground.SystemUtils;

/** ROM identified by the device manufacturer. */
public final class ManufacturerRom extends RomVersionHolder.DefaultRomVersion {
    public static ManufacturerRom instance;

    /**
     * Lazily builds one instance: the null check is repeated under the class lock, so two first
     * calls create only one instance.
     */
    public static ManufacturerRom getInstance() {
        if (instance == null) {
            synchronized (ManufacturerRom.class) {
                if (instance == null) {
                    instance = new ManufacturerRom();
                }
            }
        }
        return instance;
    }

    /** Whether the device runs this kind of ROM. */
    public static boolean isCurrent() {
        // True whenever the manufacturer field is not empty.
        return !TextUtils.isEmpty(Build.MANUFACTURER);
    }

    @Override
    public String getRomVersion() {
        // Reads the incremental build property.
        return SystemUtils.getSystemProperty("ro.build.version.incremental");
    }
}
