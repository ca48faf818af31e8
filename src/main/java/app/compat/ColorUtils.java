/*
 * Static helpers and constants over packed colour longs. Equality is a plain long comparison, so
 * two colours match only when both the ARGB bits and the colour space bits match.
 */
package app.compat;

import java.util.Locale;

/**
 * Colours packed in a long the way the text and selection styles keep them: the 32-bit ARGB value
 * in the high half and the colour space id in the low bits. UNSPECIFIED (16) is "no colour set",
 * the default of a span's foreground and background.
 */
public final class ColorUtils {
    public static final long UNSPECIFIED = 16L;
    public static final long DEFAULT_FOREGROUND = UNSPECIFIED;
    public static final long DEFAULT_BACKGROUND = UNSPECIFIED;
    /** The stability flag styles read for hashing; colours never change once made. */
    public static int stability = 0;

    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    /** "Color(#FF000000)" for opaque black, "Color.Unspecified" for no colour. */
    public static String format(long color) {
        if (color == UNSPECIFIED) {
            return "Color.Unspecified";
        }
        // The unsigned shift brings the high 32 bits down and the int cast keeps them. For
        // example, 0xFF00000000000000L formats as Color(#FF000000), and %08X pads to eight hex
        // digits.
        return String.format(Locale.US, "Color(#%08X)", (int) (color >>> 32));
    }
}
