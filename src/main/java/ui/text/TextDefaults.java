/*
 * Shared defaults: zero and the unspecified text unit from TextUnits.
 */
package ui.text;

import unit.TextUnits;

public final class TextDefaults {
    public static final int ZERO_INT;
    public static final long UNSPECIFIED_LONG;

    static {
        ZERO_INT = 0;
        UNSPECIFIED_LONG = TextUnits.UNSPECIFIED;
    }
}
