/*
 * Detects Samsung by manufacturer, ignoring case, or by a lower-cased brand containing samsung;
 * the version stays null.
 */
package jallatro;

import android.os.Build;

public final class SamsungDevice extends RomVersionHolder.DefaultRomVersion {

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.toLowerCase().contains("samsung");
    }

}
