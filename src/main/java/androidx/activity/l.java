/*
 * Small static helpers for arithmetic, hash mixing, comma joining and prefixed logging through
 * three different loggers.
 */
package androidx.activity;

import com.google.android.gms.internal.ads.zzdx;
import com.ironsource.sdk.utils.Logger;

import java.util.Iterator;
import java.util.List;

import logutil.LogHelper;

public final class l {
    /**
     * Computes (startValue - oldMin) * oldMax + newMin, so a(3, 1, 2, 5) gives 2 * 2 + 5 = 9.
     */
    public static float a(float startValue, float oldMin, float oldMax, float newMin) {
        return ((startValue - oldMin) * oldMax) + newMin;
    }

    /**
     * Boolean.hashCode yields 1231 for true and 1237 for false, so b(true, 0, 31) gives 1231 * 31
     * = 38161.
     */
    public static int b(boolean bool, int seed, int multiplier) {
        return (Boolean.hashCode(bool) + seed) * multiplier;
    }

    /**
     * Joins the elements, each cast to CharSequence, with commas and no trailing comma; an empty
     * list gives an empty string.
     */
    public static String c(List strings) {
        StringBuilder sb = new StringBuilder();
        Iterator i = strings.iterator();
        if (i.hasNext()) {
            while (true) {
                sb.append((CharSequence) i.next());
                if (!i.hasNext()) {
                    break;
                }
                sb.append(',');
            }
        }
        return sb.toString();
    }

    public static void d(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void e(String prefix, int index, String tag) {
        zzdx.zzf(tag, prefix + index);
    }

    public static void f(String prefix, String message, String tag) {
        LogHelper.log(tag, prefix + message);
    }

    public static void g(String prefix, String mid, String suffix, String tag) {
        Logger.i(tag, prefix + mid + suffix);
    }
}
