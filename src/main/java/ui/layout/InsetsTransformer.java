/*
 * A single-method contract that derives a new insets value from given insets and a second value.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;

public interface InsetsTransformer {
    @NotNull
    v0.h_2 applyTransform(@NotNull v0.h_2 insets, @NotNull v0.a_2 other);
}
