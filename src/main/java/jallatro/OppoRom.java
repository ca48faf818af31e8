/*
 * Reads ro.build.version.opporom both for the version and for isOppo, where any non-empty value
 * counts as a match.
 */
package jallatro;

import android.text.TextUtils;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

public final class OppoRom extends RomVersionHolder.DefaultRomVersion {

    /**
     * Logger built once at class load from the tag.
     */
    public static final Logger2 LOG;

    public static OppoRom instance;

    static {
        String tag = Logger2.buildTag("");
        LOG = new Logger2(tag);
    }

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null, and the
     * inner check stops two threads from each creating one.
     */
    public static OppoRom getInstance() {
        if (instance == null) {
            synchronized (OppoRom.class) {
                if (instance == null) {
                    instance = new OppoRom();
                }
            }
        }
        return instance;
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.opporom"));
    }

    @Override
    public String getRomVersion() {
        return SystemUtils.getSystemProperty("ro.build.version.opporom");
    }

}
