/*
 * Version source returning a system property read through SystemUtils; its static block builds a
 * log tag and discards it.
 */
package jallatro;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

public final class GenericRom extends RomVersionHolder.DefaultRomVersion {

    public static GenericRom instance;

    static {
        Logger2.buildTag("");
    }

    @Override
    public String getRomVersion() {
        return SystemUtils.getSystemProperty("");
    }

}
