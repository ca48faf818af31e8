/*
 * Defines the ROM version source contract and a default returning null that the ROM classes
 * extend; provider is a shared static slot for one.
 */
package jallatro;

import app.analytics.Logger2;

public final class RomVersionHolder {
    public static DefaultRomVersion provider;

    static {
        Logger2.buildTag("");
    }

    public interface RomVersionSource {
        String getRomVersion();
    }

    public static class DefaultRomVersion implements RomVersionSource {
        @Override
        public String getRomVersion() {
            return null;
        }
    }
}
