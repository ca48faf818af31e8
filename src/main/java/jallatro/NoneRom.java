/*
 * Version source that returns one constant string without reading any system property.
 */
package jallatro;

import app.analytics.Logger2;

public final class NoneRom extends RomVersionHolder.DefaultRomVersion {

    public static NoneRom instance;

    static {
        Logger2.buildTag("");
    }

    @Override
    public String getRomVersion() {
        return "";
    }

}
