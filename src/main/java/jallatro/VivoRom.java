/*
 * Reads the version from ro.vivo.os.version through a lazily created shared instance, and detects
 * vivo devices from build fields.
 */
package jallatro;

import android.os.Build;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

public final class VivoRom extends RomVersionHolder.DefaultRomVersion {

    public static VivoRom instance;

    static {
        Logger2.buildTag("");
    }

    public static VivoRom getInstance() {
        if (instance == null) {
            synchronized (VivoRom.class) {
                if (instance == null) {
                    instance = new VivoRom();
                }
            }
        }
        return instance;
    }

    /**
     * The model check is case-sensitive, while the manufacturer check ignores case.
     */
    public static boolean isVivo() {
        return Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    @Override
    public String getRomVersion() {
        return SystemUtils.getSystemProperty("ro.vivo.os.version");
    }

}
