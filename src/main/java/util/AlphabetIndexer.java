/*
 * Decomposes a name and drops its combining marks; case and every other character stay as they
 * are.
 */
package util;

import java.text.Normalizer;

/**
 * The key a name is sorted and sectioned by in alphabetical lists: the name with its accents
 * taken off, so that a name starting with an accented letter falls under its plain letter.
 */
public final class AlphabetIndexer {
    private AlphabetIndexer() {
    }

    /** Null for a null name; "ÉCLAIR" gives "ECLAIR". */
    public static String getIndexKey(String name) {
        if (name == null) {
            return null;
        }
        // NFD splits "É" into "E" plus a combining accent, which \p{Mn} removes; letters with no
        // decomposition, such as "ø", stay.
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
    }
}
