/*
 * Makes sort keys that ignore case, accents and surrounding spaces.
 */
package sorting;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Keys that put app labels in a natural alphabetical order: case and accents do not count, and
 * surrounding spaces are dropped.
 */
public final class SortKeyUtils {
    private SortKeyUtils() {
    }

    public static String toSortKey(String label) {
        // A null label gives "", which sorts before every other key.
        if (label == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(label.trim(), Normalizer.Form.NFD);
        // NFD splits É into E plus a combining accent, which \p{M} removes; "  Éclair " becomes
        // "eclair". Locale.ROOT keeps lowercasing the same on Turkish devices.
        return decomposed.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }
}
