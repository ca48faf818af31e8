/*
 * Reads the version from ro.smartisan.version through a lazily created shared instance; the static
 * block builds a log tag and discards it.
 */
package jallatro;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

public final class SmartisanRom extends RomVersionHolder.DefaultRomVersion {
    public static SmartisanRom instance;

    static {
        Logger2.buildTag("");
    }

    /**
     * The inner null check keeps concurrent first callers from making two instances.
     */
    public static SmartisanRom getInstance(){
        if (instance == null) {
            synchronized (SmartisanRom.class) {
                if (instance == null) {
                    instance = new SmartisanRom();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRomVersion() {
        return SystemUtils.getSystemProperty("ro.smartisan.version");
    }
}
