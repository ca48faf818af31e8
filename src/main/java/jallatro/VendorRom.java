/*
 * Describes a ROM that keeps its version in the vendor build properties. It matches only when that
 * property has a value, and it then reports that same value as the version.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.foreground.SystemUtils;

/** ROM whose version is in the vendor build properties. */
public final class VendorRom extends RomVersionHolder.DefaultRomVersion {
    public static VendorRom instance;

    /**
     * Created once on first call; the null check is repeated inside the lock to avoid a second
     * instance.
     */
    public static VendorRom getInstance() {
        if (instance == null) {
            synchronized (VendorRom.class) {
                if (instance == null) {
                    instance = new VendorRom();
                }
            }
        }
        return instance;
    }

    /** Whether the device runs this kind of ROM. */
    public static boolean isCurrent() {
        // Matches only when the vendor incremental property is present and not empty.
        return !TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.vendor.build.version.incremental"));
    }

    @Override
    public String getRomVersion() {
        // Reads the same vendor property isCurrent tested.
        return SystemUtils.getSystemProperty("ro.vendor.build.version.incremental");
    }
}
