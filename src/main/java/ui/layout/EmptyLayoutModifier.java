/*
 * A LayoutModifier with no members of its own, used through the shared INSTANCE.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;

public final class EmptyLayoutModifier
        implements
        LayoutModifier {

    @NotNull
    public static final EmptyLayoutModifier INSTANCE = new EmptyLayoutModifier();
}
