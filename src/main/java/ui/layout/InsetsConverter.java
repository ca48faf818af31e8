/*
 * Copies fields a, b, c and d of the given insets into an InsetsValues as left, top, right and
 * bottom.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;

public final class InsetsConverter {

    @NotNull
    public static final InsetsValues toInsetsValues(
            @NotNull v2.b_2 insets
    ) {
        return new InsetsValues(insets.a, insets.b, insets.c, insets.d);
    }
}
