/*
 * Describes a ROM whose version is the incremental build number. It claims to match every device,
 * and one instance is built on the first request.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.foreground.SystemUtils;

/** ROM version read from the build properties. */
public final class PropertyRom extends RomVersionHolder.DefaultRomVersion {
    public static PropertyRom instance;

    /**
     * The null check runs again under the class lock, so two first callers still share one
     * instance.
     */
    public static PropertyRom getInstance() {
        if (instance == null) {
            synchronized (PropertyRom.class) {
                if (instance == null) {
                    instance = new PropertyRom();
                }
            }
        }
        return instance;
    }

    /** Whether the device runs this kind of ROM. */
    public static boolean isCurrent() {
        // Always true, whatever the device reports.
        return true;
    }

    @Override
    public String getRomVersion() {
        // The version comes from the incremental build property.
        return SystemUtils.getSystemProperty("ro.build.version.incremental");
    }
}
