/*
 * Describes a ROM whose version comes from the display id. The same property decides whether it
 * applies and supplies the version, so a match always has a version to report.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.foreground.SystemUtils;

/** ROM whose version is probed from its display id. */
public final class ProbedRom extends RomVersionHolder.DefaultRomVersion {
    public static ProbedRom instance;

    /**
     * One instance, created on first call; later calls return it without taking the lock.
     */
    public static ProbedRom getInstance() {
        if (instance == null) {
            synchronized (ProbedRom.class) {
                if (instance == null) {
                    instance = new ProbedRom();
                }
            }
        }
        return instance;
    }

    /** Whether the device runs this kind of ROM. */
    public static boolean isCurrent() {
        // An empty or missing display id means no match.
        return !TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.display.id"));
    }

    @Override
    public String getRomVersion() {
        // Returns the same property isCurrent checked.
        return SystemUtils.getSystemProperty("ro.build.display.id");
    }
}
