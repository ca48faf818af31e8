/*
 * Reports the version from the ro.build.version.emui property, and isEmui decides whether that
 * system is present; the static block builds a log tag and discards it.
 */
package jallatro;

import android.os.Build;
import android.text.TextUtils;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

public final class EmuiRom extends RomVersionHolder.DefaultRomVersion {

    public static EmuiRom instance;

    static {
        Logger2.buildTag("");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.emui"))//适用于一般安卓系统，从中取出ro.build.version.emui的值，对于emui系统这个值不为空，对于非emui系统这个值为空。
                || Build.MANUFACTURER.equalsIgnoreCase("");//适用于小部分emui系统，根据厂商取
    }

    @Override
    public String getRomVersion() {
        return SystemUtils.getSystemProperty("ro.build.version.emui");
    }

}
